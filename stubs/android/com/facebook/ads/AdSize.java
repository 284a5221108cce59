/*
 * Stand-in for the Audience Network ads SDK (see the README): the real SDK loads its code from a
 * dex file at run time, which cannot happen on the JVM host, and then stalls in retries. No ad is
 * fetched; only the members the app calls.
 */
package com.facebook.ads;

/** Banner heights in dp. */
public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(250);

    /**
     * Only the height is kept; the SDK's AdSize also has a width.
     */
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
