/*
 * Places ads from the secondary network into a container supplied by the caller, in three formats.
 * The banner and the medium rectangle share one routine that attaches a sized view and then loads
 * it. The native banner loads first and builds and attaches its view only in the load callback.
 * Its container therefore stays empty until the ad arrives, and stays empty for good if loading
 * fails.
 */
package com.android.rewards.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import config.ApiKeys;

/** The secondary ad network (Audience Network, started in MyApplication). */
public class SecondaryAds {

    public static void showBanner(Context context, ViewGroup container) {
        show(context, container, ApiKeys.SECONDARY_BANNER_ID, AdSize.BANNER_HEIGHT_50);
    }

    public static void showMediumRectangle(Context context, ViewGroup container) {
        show(context, container, ApiKeys.SECONDARY_MEDIUM_RECTANGLE_ID, AdSize.RECTANGLE_HEIGHT_250);
    }

    /** A native banner has no view of its own: it is rendered into the container once it has loaded. */
    public static void showNativeBanner(final Context context, final ViewGroup container) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, ApiKeys.SECONDARY_NATIVE_BANNER_ID);
        // Only onAdLoaded acts; errors, clicks, media downloads and impressions are ignored, so a
        // failed load leaves nothing in the container.
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Renders from the same final nativeBannerAd the listener captured, using the
                // HEIGHT_100 template.
                container.addView(NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();
    }

    private static void show(Context context, ViewGroup container, String placementId, AdSize size) {
        AdView adView = new AdView(context, placementId, size);
        container.addView(adView);
        adView.loadAd();
    }
}
