/*
 * Builds one shared OkHttpClient and Retrofit lazily and sends all API traffic through them.
 * Service interfaces are created against a placeholder base URL. The client's interceptor reads
 * the current base URL on every request, moves placeholder requests onto its scheme, host and
 * port, and adds the stored bearer token; requests to other hosts pass unchanged.
 * ParamsConverterFactory turns request bodies into JSON or multipart and returns Object or String
 * responses as raw text, and CountingFileBody reports uploaded bytes to a LoadOnSubscribe.
 * downLoadFile uses the same client in a cold Observable that writes the body to disk and emits
 * percentage steps, then the File.
 */
package com.fy.baselibrary.retrofit;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fy.baselibrary.application.ioc.ConfigUtils;
import com.fy.baselibrary.retrofit.load.LoadOnSubscribe;
import com.fy.baselibrary.utils.GsonUtils;
import com.fy.baselibrary.utils.cache.SpfAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit access. Relative action paths resolve against a placeholder host that an interceptor
 * replaces, for every request, with SpfAgent "BASE_URL" (or ConfigUtils.getBaseUrl()), so a domain
 * switch applies to re-subscribed requests; those requests also carry the Bearer token.
 * Absolute third-party URLs pass unchanged.
 */
public class RequestUtils {
    /**
     * This host is never contacted; it only marks the requests whose URL the interceptor must
     * rewrite.
     */
    private static final HttpUrl PLACEHOLDER = HttpUrl.get("http://base.url.placeholder/");
    /**
     * Both fields are volatile for the double-checked locking in the getters, so a thread reading
     * outside the lock sees a fully built instance.
     */
    private static volatile OkHttpClient client;
    private static volatile Retrofit retrofit;

    public static <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (RequestUtils.class) {
                // The second check inside the lock makes two threads that both passed the first
                // check build only one instance.
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .baseUrl(PLACEHOLDER)
                            .client(getClient())
                            .addConverterFactory(new ParamsConverterFactory())
                            .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    private static OkHttpClient getClient() {
        if (client == null) {
            synchronized (RequestUtils.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(chain -> {
                                Request req = chain.request();
                                // Requests to any other host, such as absolute URLs in service
                                // annotations or downloads, are sent as they are and without the
                                // token.
                                if (!PLACEHOLDER.host().equals(req.url().host())) return chain.proceed(req);
                                HttpUrl base = currentBaseUrl();
                                // Only scheme, host and port are replaced; the request's path and
                                // query are kept as they are.
                                Request.Builder b = req.newBuilder().url(req.url().newBuilder()
                                        .scheme(base.scheme()).host(base.host()).port(base.port()).build());
                                // The token is read on each request, so a login or logout applies
                                // to the next call; an empty token sends no Authorization header.
                                String token = SpfAgent.init().getString("appToken");
                                if (!TextUtils.isEmpty(token)) b.header("Authorization", "Bearer " + token);
                                return chain.proceed(b.build());
                            })
                            .build();
                }
            }
        }
        return client;
    }

    /** The base URL in force now: the runtime preference, else the configured default. */
    static HttpUrl currentBaseUrl() {
        // parse returns null for an empty or malformed preference, and that case falls back to the
        // configured default.
        HttpUrl url = HttpUrl.parse(SpfAgent.init().getString("BASE_URL"));
        return url != null ? url : HttpUrl.get(ConfigUtils.getBaseUrl());
    }

    public static Observable<Object> downLoadFile(String url) {
        return downLoadFile(url, "", "", false);
    }

    /**
     * Streams an absolute URL into a file: progress items (Double percent) only when emitProgress,
     * then the File. Empty dir = cache dir "download", empty name = last path segment.
     */
    public static Observable<Object> downLoadFile(String url, String dir, String fileName, boolean emitProgress) {
        // The Observable is cold: nothing is requested until subscription, and each subscriber
        // makes its own call.
        return Observable.create(emitter -> {
            Call call = getClient().newCall(new Request.Builder().url(url).build());
            // Disposing the subscription cancels the HTTP call, which interrupts execute() or the
            // read loop.
            emitter.setCancellable(call::cancel);
            // execute() blocks on the subscribing thread, so the caller picks the thread through
            // its scheduler; the response is closed when the block exits.
            try (Response resp = call.execute()) {
                ResponseBody body = resp.body();
                // A non-2xx status or a missing body becomes an IOException, which
                // Observable.create delivers to onError.
                if (!resp.isSuccessful() || body == null) throw new IOException("HTTP " + resp.code() + " " + url);
                File folder = TextUtils.isEmpty(dir) ? new File(ConfigUtils.getAppCtx().getCacheDir(), "download") : new File(dir);
                folder.mkdirs();
                String name = fileName;
                if (TextUtils.isEmpty(name)) {
                    List<String> segs = resp.request().url().pathSegments();
                    // The name comes from the final response URL, so after a redirect it is taken
                    // from the redirected path. An empty path or a trailing slash gives
                    // "download".
                    name = segs.isEmpty() || segs.get(segs.size() - 1).isEmpty() ? "download" : segs.get(segs.size() - 1);
                }
                File file = new File(folder, name);
                // contentLength is -1 when the size is unknown, and the total > 0 check then turns
                // progress off.
                long total = body.contentLength(), done = 0;
                int last = -1;
                byte[] buf = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // A percentage is emitted only when its integer value changes. For 20000
                        // bytes read as 8192, 8192 and 3616, the values emitted are 40.0, 81.0 and
                        // 100.0.
                        if (emitProgress && total > 0 && (int) (done * 100 / total) != last) {
                            last = (int) (done * 100 / total);
                            emitter.onNext((double) last);
                        }
                    }
                }
                // The File is the last item; subscribers tell it apart from progress items by
                // type, Double or File.
                emitter.onNext(file);
                emitter.onComplete();
            }
        });
    }

    /**
     * Request bodies: a map carrying "uploadFile" becomes multipart/form-data (text fields, and the
     * files of "filePathList"/"files" under the part name given by "uploadFile", counted into the
     * map's "LoadOnSubscribe"); anything else is sent as JSON. Object/String responses are the raw
     * body text, unwrapped by RxHelper.
     */
    static class ParamsConverterFactory extends Converter.Factory {
        private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

        @Override
        public Converter<?, RequestBody> requestBodyConverter(@NonNull Type type, @NonNull Annotation[] pa,
                                                              @NonNull Annotation[] ma, @NonNull Retrofit r) {
            // A Map body with an "uploadFile" key is sent as multipart; any other value, including
            // a map without that key, is serialised by Gson as JSON. This factory is added first
            // and always returns a converter, so it handles every request body before
            // GsonConverterFactory.
            return value -> value instanceof Map && ((Map<?, ?>) value).containsKey("uploadFile")
                    ? multipart((Map<?, ?>) value) : RequestBody.create(GsonUtils.toJson(value), JSON);
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(@NonNull Type type, @NonNull Annotation[] a, @NonNull Retrofit r) {
            // Returning null for other response types lets Retrofit fall through to the Gson
            // converter.
            return type == Object.class || type == String.class ? ResponseBody::string : null;
        }

        private static RequestBody multipart(Map<?, ?> map) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // This entry is optional; when it is null, no upload progress is counted or reported.
            LoadOnSubscribe progress = (LoadOnSubscribe) map.get("LoadOnSubscribe");
            String partName = String.valueOf(map.get("uploadFile"));
            List<File> files = new ArrayList<>();
            boolean hasField = false;
            for (Map.Entry<?, ?> e : map.entrySet()) {
                String key = String.valueOf(e.getKey());
                Object v = e.getValue();
                if (key.equals("filePathList") || key.equals("files")) {
                    // File entries are used as given, and any other entry is turned into a path
                    // with String.valueOf.
                    for (Object f : (List<?>) v) files.add(f instanceof File ? (File) f : new File(String.valueOf(f)));
                } else if (!key.equals("uploadFile") && !key.equals("isFileKeyAES") && !key.equals("LoadOnSubscribe") && v != null) {
                    b.addFormDataPart(key, String.valueOf(v));
                    hasField = true;
                }
            }
            // sum is the total file size, set on progress before the body is written so
            // percentages have a denominator; files of 300 and 700 bytes give 1000.
            long sum = 0;
            for (File f : files) {
                sum += f.length();
                b.addFormDataPart(partName, f.getName(), new CountingFileBody(f, progress));
            }
            // A form with no file and no field gets one empty part under the part name, because
            // OkHttp refuses to build a multipart body with no parts.
            if (files.isEmpty() && !hasField) b.addFormDataPart(partName, "");
            if (progress != null) progress.setSumLength(sum);
            return b.build();
        }
    }

    /**
     * Streams one file as an upload part and tells progress how many bytes each chunk added.
     */
    static class CountingFileBody extends RequestBody {
        private final File file;
        private final LoadOnSubscribe progress;

        CountingFileBody(File file, LoadOnSubscribe progress) {
            this.file = file;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            // The length is taken from the file at the time it is asked for, the same way
            // multipart() summed it.
            return file.length();
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            try (Source source = Okio.source(file)) {
                okio.Buffer buf = new okio.Buffer();
                // Each read moves up to 8192 bytes into buf, and write drains them to the sink, so
                // buf is empty at the start of every pass; onRead receives that chunk's size.
                for (long n; (n = source.read(buf, 8192)) != -1; ) {
                    sink.write(buf, n);
                    if (progress != null) progress.onRead(n);
                }
            }
        }
    }
}
