/*
 * Stand-in for the Audience Network ads SDK (see the README): the real SDK loads its code from a
 * dex file at run time, which cannot happen on the JVM host, and then stalls in retries. No ad is
 * fetched; only the members the app calls.
 */
package com.facebook.ads;

/** A loaded or loading ad, as handed to the listener. */
public interface Ad {
}
