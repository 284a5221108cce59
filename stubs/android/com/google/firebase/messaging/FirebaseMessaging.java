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

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private final Set<String> topics = new CopyOnWriteArraySet<>();

    public static FirebaseMessaging c() {
        return instance;
    }

    /** Subscribes to the topic. */
    public Subscription a(String topic) {
        topics.add(topic);
        return new Subscription();
    }

    /** A subscription that completes on the main thread. */
    public static class Subscription {

        /** Calls the listener on the main thread with the task, failed when there is no connection. */
        public void a(OnCompleteListener<Void> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(isConnected()
                    ? Tasks.forResult(null) : Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"))));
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
}
