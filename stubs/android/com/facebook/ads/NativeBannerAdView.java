/*
 * Stand-in for the Audience Network ads SDK (see the README): the real SDK loads its code from a
 * dex file at run time, which cannot happen on the JVM host, and then stalls in retries. No ad is
 * fetched; only the members the app calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {

    public enum Type {
        /**
         * The SDK also has HEIGHT_50 and HEIGHT_120.
         */
        HEIGHT_100
    }

    /** An empty view standing for the rendered ad. */
    public static View render(Context context, NativeBannerAd ad, Type type) {
        View view = new View(context);
        view.setContentDescription(ad.placementId);
        return view;
    }
}
