/*
 * Runs as a foreground service that downloads a list of resource archives, checks each one against
 * an md5 carried in its URL, and unpacks it into a folder under FileUtils.ZIP. onStartCommand
 * reads the request list and the version from the intent and passes them to downLoad. downLoad
 * builds one RxJava chain on an io thread: each request is downloaded, verified, unzipped with a
 * fixed password, and any archives found inside it are unzipped into the same folder. Each item's
 * result is folded into isAllSuccess. If the chain completes and every item passed, the h5 and apk
 * versions are saved, and the service stops itself on completion or on error.
 */
package com.drarinor.common.request;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.drarinor.common.bean.ReportBean;
import com.drarinor.common.widget.NotifyHelper;
import com.fy.baselibrary.application.ioc.ConfigUtils;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.observer.RequestBaseObserver;
import com.fy.baselibrary.utils.AppUtils;
import com.fy.baselibrary.utils.FileUtils;
import com.fy.baselibrary.utils.cache.SpfAgent;
import com.fy.baselibrary.utils.notify.L;
import com.leo618.zip.IZipCallback;
import com.leo618.zip.ZipManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import net.lingala.zip4j.model.FileHeader;

import org.jetbrains.annotations.NotNull;

public class DownLoadService extends Service {

    //压缩包密码
    private static final String ZIP_PWD = "ZIP_PASSWORD_PLACEHOLDER";

    /**
     * Starts true and is only ever ANDed with each item's result, so one failed item leaves it
     * false for the saving step in onComplete.
     */
    private boolean isAllSuccess = true;


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // The service is started rather than bound; returning null refuses binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Promotes the service to the foreground with NotifyHelper's notification, using the
        // process id as the notification id.
        startForeground(android.os.Process.myPid(), NotifyHelper.getNotification());

        // The system may pass a null intent when it restarts the service; in that case no download
        // is started.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // The keys downRequestList and h5Version must match the keys the starting code puts
            // into the extras; h5Version defaults to 0 when absent.
            ArrayList<DownRequestBean> downRequestList = bundle.getParcelableArrayList("downRequestList");
            int version = bundle.getInt("h5Version", 0);
            bundle.getBoolean("isSaveVersion", false);
            downLoad(downRequestList, version);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Every path through the chain ends in stopSelf. An empty list emits no items, so onComplete
     * runs with isAllSuccess still true and the versions are saved.
     */
    public void downLoad(ArrayList<DownRequestBean> downRequestList, int h5Version) {
        L.e("DownLoadService-->", "开始下载***");
        // Wraps the list and then emits each request separately, so each one gets its own download
        // and unzip pipeline.
        Observable.just(downRequestList)
                .flatMap(new Function<ArrayList<DownRequestBean>, ObservableSource<DownRequestBean>>() {
                    @Override
                    public ObservableSource<DownRequestBean> apply(@NotNull ArrayList<DownRequestBean> downRequestBeans) throws Exception {
                        return Observable.fromIterable(downRequestBeans);
                    }
                })
                .flatMap(new Function<DownRequestBean, Observable<String>>() {
                    @Override
                    public Observable<String> apply(@NotNull DownRequestBean downRequestBean) throws Exception {
                        // The inner Function is created once per request, so its isItemSuccess
                        // flag starts true for each item and is shared only by that item's md5
                        // check and unzip callbacks.
                        return RequestUtils.downLoadFile(downRequestBean.getUrl())
                                .flatMap(new Function<Object, ObservableSource<String>>() {
                                    public boolean isItemSuccess = true;

                                    @Override
                                    public ObservableSource<String> apply(@NotNull Object obj) throws Exception {
                                        //删除文件夹
                                        FileUtils.recursionDeleteFile(FileUtils.folderIsExists(downRequestBean.getUnZipFolder(), 0));
                                        // The old contents of both folders are deleted before
                                        // unpacking, so files from an earlier version cannot mix
                                        // with the new ones; toPath is then taken from the same
                                        // path.
                                        String path = FileUtils.ZIP + "/" + downRequestBean.getUnZipFolder();  //解压后的文件路径
                                        FileUtils.recursionDeleteFile(FileUtils.folderIsExists(path, 0));
                                        // 解压到指定路径
                                        String toPath = FileUtils.folderIsExists(path, 0).getPath();

                                        // Only a File result is checked and unpacked; for any
                                        // other emitted object nothing is unzipped and the item
                                        // keeps isItemSuccess true.
                                        if (obj instanceof File) {
                                            File file = (File) obj;
                                            //MD5校验
                                            String downMd5 = AddressUtils.getMd5(file);
                                            // The expected digest travels as the md5key query
                                            // parameter of the download URL. Any difference from
                                            // the computed digest fails the item without
                                            // unzipping, and the downloaded file is still deleted
                                            // below.
                                            String originMd5 = AppConstant.getQueryParam(downRequestBean.getUrl(), "md5key");
                                            if (!downMd5.equals(originMd5)) {
                                                //md5校验fail
                                                isItemSuccess = false;
                                            } else {
                                                // Only encrypted archives are unpacked; a plain
                                                // archive or a non-archive file fails the item.
                                                if (ZipManager.isArchiveFile(file) && ZipManager.isEncrypted(file.getPath())) {
                                                    // One permit for each finished unzip: the archive is kept and the
                                                    // result read only once the unzips of it and its inner archives end.
                                                    Semaphore unzipped = new Semaphore(0);
                                                    // This is an array so the anonymous callback can
                                                    // increment a count that the enclosing method reads,
                                                    // since captured locals must be effectively final.
                                                    int[] innerUnzips = {0};
                                                    ZipManager.unzip(file.getPath(), toPath, ZIP_PWD,
                                                            new IZipCallback() {
                                                                @Override
                                                                public void onStart() {
                                                                }

                                                                @Override
                                                                public void onProgress(int percentDone) {
                                                                }

                                                                @Override
                                                                public void onFinish(boolean success) {
                                                                    if (success) {
                                                                        // Lists the outer archive's entries and checks the
                                                                        // extracted copy of each one under toPath; any entry
                                                                        // that is itself an archive is unpacked into the
                                                                        // same toPath with the same password.
                                                                        List<FileHeader> list = ZipManager.getFileList(file.getPath(), ZIP_PWD);
                                                                        for (FileHeader fileHeader : list) {
                                                                            File fileChild = new File(toPath, fileHeader.getFileName());
                                                                            if (ZipManager.isArchiveFile(fileChild)) {
                                                                                // Counted before the outer release at the end of
                                                                                // this callback, one for each inner unzip started
                                                                                // here.
                                                                                innerUnzips[0]++;
                                                                                ZipManager.unzip(fileChild.getPath(), toPath, ZIP_PWD, new IZipCallback() {
                                                                                    @Override
                                                                                    public void onStart() {
                                                                                    }

                                                                                    @Override
                                                                                    public void onProgress(int percentDone) {
                                                                                    }

                                                                                    @Override
                                                                                    public void onFinish(boolean success) {
                                                                                        if (success) {
                                                                                            L.e("unzipSuccess", toPath);
                                                                                        } else {
                                                                                            L.e("downLoadError", "2 --》 h5 res unzip fail");
                                                                                            // Reports the failure with the target path; the
                                                                                            // whole target folder is then deleted, so a partial
                                                                                            // unpack is not kept.
                                                                                            ReportUtils.Companion.report(new ReportBean("unzipException2：" + toPath, 0L));
                                                                                            //删除文件夹
                                                                                            FileUtils.recursionDeleteFile(new File(toPath));
                                                                                            isItemSuccess = false;
                                                                                        }
                                                                                        // Released on success and failure alike, one permit
                                                                                        // per inner archive.
                                                                                        unzipped.release();
                                                                                    }
                                                                                });
                                                                            }
                                                                        }

                                                                    } else {
                                                                        L.e("downLoadError", "1 --》 h5 res unzip fail");
                                                                        ReportUtils.Companion.report(new ReportBean("unzipException1：" + toPath, 0L));
                                                                        //删除文件夹
                                                                        FileUtils.recursionDeleteFile(new File(toPath));
                                                                        isItemSuccess = false;
                                                                    }
                                                                    // Releases the permit for the outer archive whether
                                                                    // it succeeded or not, so the waiting thread always
                                                                    // wakes.
                                                                    unzipped.release();
                                                                }
                                                            });
                                                    // Blocks the io thread until the outer callback has
                                                    // run, then takes one permit per inner archive.
                                                    // Example: with two inner archives, three permits
                                                    // are released in all and are taken as 1 and then 2.
                                                    // With none, the second acquire takes 0 and returns
                                                    // at once.
                                                    unzipped.acquireUninterruptibly();
                                                    unzipped.acquireUninterruptibly(innerUnzips[0]);
                                                } else {
                                                    isItemSuccess = false;
                                                }
                                            }

                                            //资源回收
                                            FileUtils.recursionDeleteFile(file);
                                        }
                                        // Folds this item's result into the service-wide flag once
                                        // all unzips for the item have ended.
                                        isAllSuccess = isAllSuccess && isItemSuccess;
                                        // The empty string only signals that this item finished;
                                        // onSuccess ignores it.
                                        return Observable.just("");
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new RequestBaseObserver<String>() {
                    @Override
                    public void onSuccess(String stringResponse) {

                    }

                    @Override
                    public void actionResponseError(String msg) {

                    }

                    @Override
                    public void actionResponseError(int code) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error anywhere ends the chain, so later items are not processed and
                        // no version is saved.
                        L.e("downLoadError", "--------" + e.toString());
                        stopSelf();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Versions are written only when every item passed, so after a failed
                        // update the stored h5Version and apkVersion stay unchanged.
                        if (isAllSuccess) {
                            SpfAgent.init().saveInt("h5Version", h5Version)
                                    .saveInt("apkVersion", AppUtils.getVersionCode(ConfigUtils.getAppCtx(), AppUtils.getLocalPackageName()))
                                    .commit(false);
                        }

                        L.e("downLoadError", "-------- success");
                        // The service stops after completion whether or not the versions were
                        // saved.
                        stopSelf();
                    }
                });
    }

}
