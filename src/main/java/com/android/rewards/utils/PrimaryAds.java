/*
 * Places banner-style ads from the primary network into a container supplied by the caller. The
 * two public methods differ only in size and unit id and share one private routine.
 */
package com.android.rewards.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import config.ApiKeys;

/** The primary ad network (Google Mobile Ads). */
public class PrimaryAds {

    public static void showBanner(Context context, ViewGroup container) {
        show(context, container, AdSize.BANNER, ApiKeys.PRIMARY_BANNER_ID);
    }

    /** The big banner is a medium rectangle. */
    public static void showBigBanner(Context context, ViewGroup container) {
        show(context, container, AdSize.MEDIUM_RECTANGLE, ApiKeys.PRIMARY_BIG_BANNER_ID);
    }

    /**
     * Each call creates and attaches a new view, so calling twice on one container stacks two ads;
     * the view joins the container before its request starts.
     */
    private static void show(Context context, ViewGroup container, AdSize size, String unitId) {
        AdView adView = new AdView(context);
        adView.setAdSize(size);
        adView.setAdUnitId(unitId);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
