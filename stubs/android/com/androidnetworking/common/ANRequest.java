/*
 * Stand-in for the networking library's request and its POST builder (see AndroidNetworking).
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest {

    private final OkHttpClient client;
    private final Request request;

    private ANRequest(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    /**
     * Sends the request off the main thread and answers on the main thread: the body for a 2xx
     * answer, else the error.
     */
    public void getAsString(final StringRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError(new ANError(e.getMessage(), e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    final String body = r.body() != null ? r.body().string() : "";
                    if (r.isSuccessful()) {
                        main.post(() -> listener.onResponse(body));
                    } else {
                        // A non-2xx answer gives an ANError whose message joins the code and body,
                        // unlike the library's ANError, which carries them as a separate error
                        // code and error body.
                        main.post(() -> listener.onError(new ANError(r.code() + " " + body, null)));
                    }
                }
            }
        });
    }

    /** The POST builder: form fields, a tag and a priority. */
    public static class PostRequestBuilder {

        private final OkHttpClient client;
        private final Request.Builder request;
        private final FormBody.Builder form = new FormBody.Builder();
        // Kept with the request; OkHttp's dispatcher runs calls in the order they come.
        private Priority priority;

        public PostRequestBuilder(OkHttpClient client, String url) {
            this.client = client;
            this.request = new Request.Builder().url(url);
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            form.add(key, value);
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            request.tag(tag);
            return this;
        }

        public PostRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(client, request.post(form.build()).build());
        }
    }
}
