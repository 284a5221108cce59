/*
 * Stand-in for the Audience Network ads SDK (see the README): the real SDK loads its code from a
 * dex file at run time, which cannot happen on the JVM host, and then stalls in retries. No ad is
 * fetched; only the members the app calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeBannerAd implements Ad {

    final String placementId;
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Reports the (empty) ad as loaded, on the main thread, so the app renders it. */
    public void loadAd() {
        // Only onAdLoaded is ever called; the SDK also reports errors, clicks and impressions.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
    }
}
