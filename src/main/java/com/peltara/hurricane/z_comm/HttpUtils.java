/*
 * Static helpers that build Retrofit/RxJava requests through ApiService and wrap each one in a
 * shared pipeline: response decoding by RxHelper, the retry policy from retry(), and lifecycle
 * binding to the given context. The retry policy starts a domain check with a progress dialog on
 * network failures, and logs in again on server code 1304. uploadFile merges upload progress
 * events with the server result on one stream. decoderBase64File writes part of a Base64 string to
 * a content Uri.
 */
package com.peltara.hurricane.z_comm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.drarinor.common.bean.ReportBean;
import com.drarinor.common.request.ApiService;
import com.drarinor.common.request.NetDialog;
import com.drarinor.common.request.ReportUtils;
import com.fy.baselibrary.application.ioc.ConfigUtils;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.ServerException;
import com.fy.baselibrary.retrofit.load.LoadOnSubscribe;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.utils.cache.SpfAgent;
import com.fy.baselibrary.utils.net.NetUtils;
import com.fy.baselibrary.utils.notify.L;
import com.prointersection.heather.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.jetbrains.annotations.NotNull;

public class HttpUtils {

    /** Set while a failed request checks the domains. */
    private static final AtomicBoolean checkingDomain = new AtomicBoolean();

    /** ***************************************************** 一：直接使用 §§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§§‗ */

    public static <T> Observable<T> httpGet(Context context, Class<T> c, String actionName, @NonNull ArrayMap<String, Object> map) {
        // retry is composed after handleObj, so each retry resubscribes to the whole
        // request-and-decode chain and re-sends the request.
        return RequestUtils.create(ApiService.class).getCompose(actionName, map).compose(RxHelper.handleObj(c)).compose(HttpUtils.<T>retry()).compose(RxHelper.bindToLifecycle(context));
    }

    public static <T> Observable<T> httpPost(Context base, Class<T> c, String actionName, @NonNull ArrayMap<String, Object> map) {
        return RequestUtils.create(ApiService.class).postCompose(actionName, map).compose(RxHelper.handleObj(c)).compose(HttpUtils.<T>retry()).compose(RxHelper.bindToLifecycle(base));
    }

    public static <T> Observable<T> httpPostForm(Context base, Class<T> c, String actionName, @NonNull ArrayMap<String, Object> map) {
        return RequestUtils.create(ApiService.class).postFormCompose(actionName, map).compose(RxHelper.handleObj(c)).compose(HttpUtils.<T>retry()).compose(RxHelper.bindToLifecycle(base));
    }

    public static <T> Observable<java.util.List<T>> httpGetList(Context context, Class<T> c, String actionName, @NonNull ArrayMap<String, Object> map) {
        // Only the list variant sets its own threads, subscribing on the IO pool and delivering on
        // the main thread; the other helpers leave threading to the caller.
        return RequestUtils.create(ApiService.class).getCompose(actionName, map).compose(RxHelper.handleList(c)).compose(HttpUtils.retry()).compose(RxHelper.bindToLifecycle(context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> retry() {
        return new ObservableTransformer<T, T>() {
            @NotNull
            @Override
            public ObservableSource<T> apply(@NotNull Observable<T> upstream) {
                // Each failure runs the predicate. True resubscribes, for at most 5 retries (6
                // attempts in all), and false passes the error downstream.
                return upstream.retry(5, new Predicate<Throwable>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public boolean test(@NotNull Throwable throwable) throws Exception {
                        L.e("net", "对数据流中的异常进行处理" + Thread.currentThread().getName() + throwable.getClass().getCanonicalName());
                        //b.无网络时不重连
                        if (NetUtils.getNetworkType().equals("no")) {
                            return false;
                            //a.判断Domain是否可用

                        } else if (throwable instanceof UnknownHostException ||
                                throwable instanceof SocketTimeoutException ||
                                throwable instanceof ConnectTimeoutException ||
                                throwable instanceof SSLException ||
                                throwable instanceof ProtocolException ||
                                throwable instanceof SocketException) {

                            // The flag stops concurrent failing requests from starting a second
                            // domain check. They give up instead. It is set and tested in one step,
                            // and lives only as long as the process.
                            if (!checkingDomain.compareAndSet(false, true)) {
                                return false;
                            }
                            IProgressDialog progressDialog;
                            boolean domainFound;
                            try {
                                // The dialog is built on the current activity and handed to
                                // checkDomain, whose boolean result decides whether this request
                                // retries.
                                progressDialog = new NetDialog().init(AppCommUtils.Companion.getAppCompatActivity(), R.string.pleaseWait);

                                domainFound = AppCommUtils.Companion.checkDomain(progressDialog);
                            } finally {
                                // Cleared after every check, even a failed one, so a later failure
                                // can check again.
                                checkingDomain.set(false);
                            }
                            // UI work is posted to the main thread. It shows a toast when no
                            // domain was found, and otherwise sends a report carrying the stored
                            // BASE_URL. The dialog is closed in either case, and errors from
                            // closing it are ignored.
                            Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe((s) -> {
                                if (!domainFound) {
                                    AppCommUtils.Companion.getToastBuildError(R.string.serviceError).show();
                                } else {
                                    ReportUtils.Companion.report(new ReportBean("Secure_domain_switch", 0L, SpfAgent.init().getString("BASE_URL")));
                                }
                                if (progressDialog != null) {
                                    try {
                                        progressDialog.close();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            // The check's result is returned, so a found domain leads to another
                            // attempt.
                            return domainFound;
                            //c.服务端返回 1304 时重新登录

                        } else if (throwable instanceof ServerException && ((ServerException) throwable).code == 1304) {
                            // A 1304 response is retried only when login() returns true.
                            return AppCommUtils.Companion.login();
                        }
                        // Every other error, including other ServerException codes, is passed on
                        // without retry.
                        return false;
                    }
                });
            }
        };
    }

    /**
     * 上传文件,并合并上传进度
     */
    @SuppressWarnings("all")
    public static <T, R> Observable<Object> uploadFile(Context base, Class<T> c, String actionName, final ArrayMap<String, Object> map, @NonNull R... dataPath) {

        // The varargs become a single list, so flatMap runs once. Inside it, map is copied, so
        // entries added here do not reach the caller's map.
        return Observable.just(Arrays.asList(dataPath)).flatMap(new Function<List<R>, ObservableSource<Object>>() {
            @Override
            public synchronized ObservableSource<Object> apply(@NonNull List<R> listDataPath) throws Exception {
                ArrayMap mMap;
                if (map == null) {
                    mMap = new ArrayMap();
                } else {
                    mMap = new ArrayMap(map);
                }

                // The first element's type picks the key: Strings go under filePathList, Files
                // under files, and any other type fails with ServerException code -11. An empty
                // list goes under filePathList.
                if (listDataPath.size() > 0) {
                    R t = listDataPath.get(0);
                    if (t instanceof String) {
                        mMap.put("filePathList", listDataPath);
                    } else if (t instanceof File) {
                        mMap.put("files", listDataPath);
                    } else {
                        return Observable.error(new ServerException("文件类型错误", -11));
                    }
                } else {
                    mMap.put("filePathList", listDataPath);
                }

                // The same LoadOnSubscribe instance travels in the request map and also becomes an
                // Observable below, which ties its progress events to this upload.
                LoadOnSubscribe mLoadOnSubscribe = new LoadOnSubscribe();
                mMap.put("LoadOnSubscribe", mLoadOnSubscribe);
                mMap.put("uploadFile", "file");
                mMap.put("isFileKeyAES", false);

                Observable<T> tList = RequestUtils.create(ApiService.class).uploadFile(actionName, mMap)
                        .compose(RxHelper.handleObj(c))
                        .compose(HttpUtils.<T>retry());

                // The merge emits progress items and the decoded result on one stream, which is
                // why subscribers receive Object and must tell the items apart by type.
                return Observable.merge(Observable.create(mLoadOnSubscribe), tList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

            }
        }).compose(RxHelper.bindToLifecycle(base));
    }


    /**
     * 把base64转成字节数组保存为一个文件
     */
    public static void decoderBase64File(String base64Code, Uri uri) {
        // Null or empty input writes nothing.
        if (TextUtils.isEmpty(base64Code)) return;
        // Keeps only the segment after the first comma: "prefix,AAAA" gives "AAAA". Input without
        // a comma throws ArrayIndexOutOfBoundsException.
        base64Code = base64Code.split(",")[1];
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);//获得base64字节
        for (int i = 0; i < buffer.length; ++i) {
            if (buffer[i] < 0) {
                buffer[i] += 256;
            }
        }
        OutputStream out = null;
        try {
            // The stream is opened through the app context's ContentResolver. A failure to open or
            // write, including a null stream, is caught and printed rather than thrown, and
            // finally closes whatever stream was opened.
            out = ConfigUtils.getAppCtx().getContentResolver().openOutputStream(uri);
            out.write(buffer);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
