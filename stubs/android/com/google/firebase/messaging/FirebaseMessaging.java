/*
 * Stand-in for the push messaging client: the real one needs the project's own credentials and
 * Google's servers. Topics are recorded on this device only and no message ever arrives. A
 * subscription fails when the device has no connection as it completes.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private final Set<String> topics = new CopyOnWriteArraySet<>();

    /**
     * Works with no setup here, unlike the library, which throws IllegalStateException when no
     * FirebaseApp has been initialized.
     */
    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /** Subscribes to the topic. The task completes on the main thread, failed when there is no connection. */
    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isConnected()) {
                result.setResult(null);
            } else {
                result.setException(new IOException("SERVICE_NOT_AVAILABLE"));
            }
        });
        return result.getTask();
    }

    private static boolean isConnected() {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
