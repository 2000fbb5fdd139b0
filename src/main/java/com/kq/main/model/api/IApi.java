/*
 * Declares the Retrofit service: four methods post to a caller-supplied URL and return the raw
 * body, and two post to fixed paths.
 */
package com.kq.main.model.api;

import com.kq.main.model.bean.PathBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface IApi {
    @POST
    Observable<ResponseBody> login(@Url String loginurl, @QueryMap Map<String, Object> parmas);

    /**
     * Sends the map as a form-encoded body instead of the query string.
     */
    @POST
    @FormUrlEncoded
    Observable<ResponseBody> home(@Url String url, @FieldMap Map<String, Object> parmas);

    @POST
    @Multipart
    Observable<ResponseBody> postpart(@Url String url, @Part MultipartBody.Part file, @QueryMap Map<String, Object> parmas);

    @POST
    @Multipart
    Observable<ResponseBody> file(@Url String url1, @Part List<MultipartBody.Part> list, @QueryMap Map<String, Object> parmas);


    @POST("appRwmaUser/sampleTest.action")
    Observable<ResponseBody> getCode(@QueryMap Map<String, Object> parmas);
    /**
     * Returns a typed PathBean, so Retrofit needs a converter able to build it from the response.
     */
    @POST("image/image.action")//文件上传
    @Multipart
    Observable<PathBean> fileUpload(@Part List<MultipartBody.Part> list, @QueryMap Map<String, Object> parmas);

}
