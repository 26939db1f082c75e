package com.drarinor.common.request;

import android.util.ArrayMap;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app's requests. Paths are relative to the base URL (with or without a leading "/"); the
 * envelope in the raw body is unwrapped by RxHelper.handleObj / handleList.
 */
public interface ApiService {
    @GET
    Observable<ResponseBody> getCompose(@Url String path, @QueryMap Map<String, Object> params);

    /** POST with the map as a JSON body. */
    @POST
    Observable<ResponseBody> postCompose(@Url String path, @Body Map<String, Object> params);

    /** POST with the map form-urlencoded. */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postFormCompose(@Url String path, @FieldMap Map<String, Object> params);

    /** Multipart POST: the library's converter turns the map (text fields, file list, progress) into parts. */
    @POST
    Observable<ResponseBody> uploadFile(@Url String path, @Body ArrayMap<String, Object> params);

    /** GET of an absolute URL returning a plain-text body. */
    @GET
    Observable<ResponseBody> getBaseUrlFromJson(@Url String url);
}
