/*
 * Stand-in for the Audience Network ads SDK (see the README): the real SDK loads its code from a
 * dex file at run time, which cannot happen on the JVM host, and then stalls in retries. No ad is
 * fetched; only the members the app calls.
 */
package com.facebook.ads;

public interface NativeAdListener {

    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
