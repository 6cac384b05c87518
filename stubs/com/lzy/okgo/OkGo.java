/*
 * Sends form POSTs through okhttp3; unlike OkGo, which passes failures to the callback's onError
 * and calls onSuccess on the main thread, this stub only prints failures and calls onSuccess on an
 * okhttp thread.
 */
package com.lzy.okgo;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Stand-in for the OkGo HTTP client (not served): post(url).tag(..).params(..).execute(callback)
 * sends a form POST through okhttp3, then hands the response to convertResponse and onSuccess.
 */
public class OkGo {

    private static final OkHttpClient client = new OkHttpClient();

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static class PostRequest<T> {

        private final Request.Builder request;
        private final FormBody.Builder form = new FormBody.Builder();

        PostRequest(String url) {
            request = new Request.Builder().url(url);
        }

        public PostRequest<T> tag(Object tag) {
            request.tag(tag);
            return this;
        }

        public PostRequest<T> params(String key, String value) {
            form.add(key, value);
            return this;
        }

        public void execute(final AbsCallback<T> callback) {
            client.newCall(request.post(form.build()).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    try {
                        callback.onSuccess(new Response<>(callback.convertResponse(response)));
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
        }
    }
}
