/*
 * Stand-in for the Audience Network ads SDK (see the README): the real SDK loads its code from a
 * dex file at run time, which cannot happen on the JVM host, and then stalls in retries. No ad is
 * fetched; only the members the app calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view of the given height. */
public class AdView extends View {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setContentDescription(placementId);
        setMinimumHeight(Math.round(size.height * getResources().getDisplayMetrics().density));
    }

    /** No ad server: the view stays empty. */
    public void loadAd() {
    }
}
