/*
 * Stand-in for the push messaging client: the real one needs the project's own credentials and
 * Google's servers. Topics are recorded on this device only and no message ever arrives.
 */
package com.google.firebase.messaging;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Tasks;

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

    /** A finished subscription. */
    public static class Subscription {

        /** Calls the listener on the main thread with the completed task. */
        public void a(OnCompleteListener<Void> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(Tasks.forResult(null)));
        }
    }
}
