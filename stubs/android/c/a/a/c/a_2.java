/*
 * Stand-in for the networking library's request and its POST builder (see c.a.a.a_2).
 */
package c.a.a.c;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class a_2 {

    private final OkHttpClient client;
    private final Request request;

    private a_2(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    /**
     * Sends the request off the main thread and answers on the main thread: the body for a 2xx
     * answer, else the error.
     */
    public void a(final c.a.a.h.p listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.a(new c.a.a.e.a_2(e.getMessage(), e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    final String body = r.body() != null ? r.body().string() : "";
                    if (r.isSuccessful()) {
                        main.post(() -> listener.a(body));
                    } else {
                        main.post(() -> listener.a(new c.a.a.e.a_2(r.code() + " " + body, null)));
                    }
                }
            }
        });
    }

    /** The POST builder: form fields, a tag and a priority. */
    public static class j {

        private final OkHttpClient client;
        private final Request.Builder request;
        private final FormBody.Builder form = new FormBody.Builder();
        // Kept with the request; OkHttp's dispatcher runs calls in the order they come.
        private e_2 priority;

        public j(OkHttpClient client, String url) {
            this.client = client;
            this.request = new Request.Builder().url(url);
        }

        public j a(String key, String value) {
            form.add(key, value);
            return this;
        }

        public j a(Object tag) {
            request.tag(tag);
            return this;
        }

        public j a(e_2 priority) {
            this.priority = priority;
            return this;
        }

        public a_2 a() {
            return new a_2(client, request.post(form.build()).build());
        }
    }
}
