/*
 * Stand-in for the networking library the app was built with (no registry serves it). Only the
 * members the app calls, under the library's names; the work is done by OkHttp.
 */
package com.androidnetworking;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.interceptors.HttpLoggingInterceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class AndroidNetworking {

    private static final okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
    static OkHttpClient client;
    static BitmapFactory.Options bitmapOptions;

    /** Sets up the shared client. */
    public static void initialize(Context context) {
        // The context is ignored here and no response cache is set up, unlike the library, whose
        // initialize builds its client with a cache in the app's cache directory.
        client = new OkHttpClient.Builder().addInterceptor(logging).build();
    }

    /** Keeps the options used to decode bitmaps. */
    public static void setBitmapDecodeOptions(BitmapFactory.Options options) {
        bitmapOptions = options;
    }

    /** Enables logging at the given level. */
    public static void enableLogging(HttpLoggingInterceptor.Level level) {
        logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.valueOf(level.name()));
    }

    /** Cancels the queued and running requests that carry this tag. */
    public static void cancel(Object tag) {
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
    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(client, url);
    }
}
