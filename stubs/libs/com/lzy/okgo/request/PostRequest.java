// Stand-in for OkGo's POST request (see com.lzy.okgo.OkGo): form fields, or a multipart body when
// files are added; the reply comes back on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private final OkHttpClient client;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, List<File>> files = new LinkedHashMap<>();
    private Object tag;

    public PostRequest(OkHttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        this.files.computeIfAbsent(key, k -> new ArrayList<>()).addAll(files);
        return this;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).tag(tag).post(body()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(new Response<>(null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    String text = response.body().string();
                    if (response.isSuccessful()) {
                        main.post(() -> callback.onSuccess(new Response<>(text, null)));
                    } else {
                        main.post(() -> callback.onError(new Response<>(text, new IOException("HTTP " + response.code()))));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach(form::add);
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        params.forEach(multipart::addFormDataPart);
        files.forEach((key, list) -> {
            for (File file : list) {
                // Each file part is sent as application/octet-stream, whereas OkGo guesses the
                // part's type from the file name and falls back to application/octet-stream only
                // when it can't.
                multipart.addFormDataPart(key, file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        });
        return multipart.build();
    }
}
