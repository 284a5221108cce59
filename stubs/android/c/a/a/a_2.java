/*
 * Stand-in for the networking library the app was built with (no registry serves it). Only the
 * members the app calls, under the names it calls them by; the work is done by OkHttp.
 */
package c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class a_2 {

    private static final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    static OkHttpClient client;
    static BitmapFactory.Options bitmapOptions;

    /** Initialize: sets up the shared client. */
    public static void a(Context context) {
        client = new OkHttpClient.Builder().addInterceptor(logging).build();
    }

    /** Keeps the options used to decode bitmaps. */
    public static void a(BitmapFactory.Options options) {
        bitmapOptions = options;
    }

    /** Enables logging at the given level. */
    public static void a(c.a.a.g.a_2.a_3 level) {
        logging.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
    }

    /** Cancels the queued and running requests that carry this tag. */
    public static void a(Object tag) {
        if (client == null) {
            return;
        }
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Starts a form POST to the url. */
    public static c.a.a.c.a_2.j a(String url) {
        return new c.a.a.c.a_2.j(client, url);
    }
}
