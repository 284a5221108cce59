/*
 * Checks the application's start-up under Robolectric, which has already run onCreate before each
 * test. The tests expect one stored device id, the stored version and release flag, and a single
 * subscription to the topic. Calling onCreate again models a later launch. Idling the main looper
 * runs the subscription's completion callback.
 */
package com.android.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.android.rewards.utils.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * Counts log lines carrying exactly this message; the tests treat each such line as one
     * subscription attempt.
     */
    private static long subscribeLogLines() {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.equals("Subscribed to topic = casino_rewards")).count();
    }

    @Test
    public void startUpKeepsOneDeviceIdStoresVersionAndSubscribesOnce() {
        // Robolectric has created MyApplication from the manifest and run onCreate.
        String deviceId = Prefs.getDeviceId();
        assertNotEquals("", deviceId);
        assertEquals(1, Prefs.getAppVersion());
        assertTrue(MyApplication.preferences.getBoolean(Prefs.RELEASE_BUILD, false));
        assertEquals(1, subscribeLogLines());
        assertFalse("set only by the completion callback", Prefs.isSubscribedToTopic());
        // Idling runs the completion queued by start-up, and that completion is what stores the
        // subscribed flag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Prefs.isSubscribedToTopic());

        // The next start keeps the id and does not subscribe again.
        RuntimeEnvironment.getApplication().onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(deviceId, Prefs.getDeviceId());
        assertEquals(1, subscribeLogLines());
    }

    @Test
    public void failedSubscriptionIsNotStoredSoTheNextStartRetries() {
        // The first start has no connection, so its subscription fails.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is kept so the connection can be restored for the second start.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Removing the network before the looper idles makes the first start's pending
        // subscription fail, as the next assertion expects.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Prefs.isSubscribedToTopic());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        RuntimeEnvironment.getApplication().onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Two log lines: one for the failed first start and one for the retry.
        assertEquals(2, subscribeLogLines());
        assertTrue(Prefs.isSubscribedToTopic());
    }
}
