// Stand-in for the OkGo HTTP library (com.lzy.net:okgo is not served): a small working replacement
// that does the real form or multipart POST through OkHttp, with only the members this app calls.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(CLIENT, url);
    }
}
