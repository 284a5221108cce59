/*
 * Gives typed access to the shared preferences that MyApplication exposes. Each accessor pairs a
 * public key constant with its default, and every setter opens its own editor and saves with
 * apply(). The key constants are public so tests and the start harness can write the same entries
 * directly.
 */
package com.android.rewards.utils;

import com.android.rewards.MyApplication;

/**
 * Reads and writes the app's settings in MyApplication.preferences ("my_app_preference"). Ids
 * default to empty, the version to 0, the topic flag to false, and the claim and ads flags to true.
 */
public class Prefs {

    public static final String DEVICE_ID = "device_id";
    public static final String APP_VERSION = "app_version";
    /**
     * This key has a setter but no getter here; tests read it straight from the preferences.
     */
    public static final String RELEASE_BUILD = "release_build";
    public static final String USER_ID = "user_id";
    public static final String SUBSCRIBED_TO_TOPIC = "subscribed_to_topic";
    public static final String CLAIM_ENABLED = "claim_enabled";
    public static final String ADS_ENABLED = "ads_enabled";
    /**
     * Per the tests, turning this off moves both ad slots to the secondary network's formats.
     */
    public static final String PRIMARY_ADS_ENABLED = "primary_ads_enabled";
    public static final String PRIMARY_BANNER_ENABLED = "primary_banner_enabled";
    public static final String PRIMARY_BIG_BANNER_ENABLED = "primary_big_banner_enabled";
    public static final String SECONDARY_ADS_ENABLED = "secondary_ads_enabled";
    public static final String SECONDARY_BANNER_ENABLED = "secondary_banner_enabled";
    public static final String SECONDARY_MEDIUM_RECTANGLE_ENABLED = "secondary_medium_rectangle_enabled";
    public static final String SECONDARY_NATIVE_BANNER_ENABLED = "secondary_native_banner_enabled";

    /**
     * Shared default for every feature flag: a key never written reads as true, so a fresh install
     * shows the claim button and all ad formats until false is stored.
     */
    private static boolean flag(String key) {
        return MyApplication.preferences.getBoolean(key, true);
    }

    public static String getDeviceId() {
        // An empty string means no id has been stored yet.
        return MyApplication.preferences.getString(DEVICE_ID, "");
    }

    public static void setDeviceId(String deviceId) {
        MyApplication.preferences.edit().putString(DEVICE_ID, deviceId).apply();
    }

    public static int getAppVersion() {
        return MyApplication.preferences.getInt(APP_VERSION, 0);
    }

    public static void setAppVersion(int version) {
        // apply() returns before the write reaches disk, but later getters see the new value
        // immediately.
        MyApplication.preferences.edit().putInt(APP_VERSION, version).apply();
    }

    public static void setReleaseBuild(boolean release) {
        MyApplication.preferences.edit().putBoolean(RELEASE_BUILD, release).apply();
    }

    public static String getUserId() {
        return MyApplication.preferences.getString(USER_ID, "");
    }

    public static boolean isSubscribedToTopic() {
        // Unlike the feature flags, this defaults to false, so an install counts as unsubscribed
        // until a successful subscription sets it.
        return MyApplication.preferences.getBoolean(SUBSCRIBED_TO_TOPIC, false);
    }

    public static void setSubscribedToTopic(boolean subscribed) {
        MyApplication.preferences.edit().putBoolean(SUBSCRIBED_TO_TOPIC, subscribed).apply();
    }

    public static boolean isClaimEnabled() {
        return flag(CLAIM_ENABLED);
    }

    public static boolean isAdsEnabled() {
        return flag(ADS_ENABLED);
    }

    public static boolean isPrimaryAdsEnabled() {
        return flag(PRIMARY_ADS_ENABLED);
    }

    public static boolean isPrimaryBannerEnabled() {
        return flag(PRIMARY_BANNER_ENABLED);
    }

    public static boolean isPrimaryBigBannerEnabled() {
        return flag(PRIMARY_BIG_BANNER_ENABLED);
    }

    public static boolean isSecondaryAdsEnabled() {
        return flag(SECONDARY_ADS_ENABLED);
    }

    public static boolean isSecondaryBannerEnabled() {
        return flag(SECONDARY_BANNER_ENABLED);
    }

    public static boolean isSecondaryMediumRectangleEnabled() {
        return flag(SECONDARY_MEDIUM_RECTANGLE_ENABLED);
    }

    public static boolean isSecondaryNativeBannerEnabled() {
        return flag(SECONDARY_NATIVE_BANNER_ENABLED);
    }
}
