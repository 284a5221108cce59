/*
 * Supplies device identifiers: a fresh random UUID, and the installed app's versionCode read from
 * the package manager through MyApplication.appContext, which must be set before getAppVersion
 * runs.
 */
package com.android.rewards.utils;

import android.content.pm.PackageManager;

import com.android.rewards.MyApplication;

import java.util.UUID;

public class DeviceInfo {

    /** A new random id each call; MyApplication stores the first one. */
    public static String createDeviceId() {
        return UUID.randomUUID().toString();
    }

    /** The app's versionCode, or 0 when the package manager does not know the app. */
    public static int getAppVersion() {
        try {
            return MyApplication.appContext.getPackageManager()
                    .getPackageInfo(MyApplication.appContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
