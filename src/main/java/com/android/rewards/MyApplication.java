/*
 * Prepares process-wide state when the app starts and exposes it through static fields that other
 * classes read, such as the application context, the main SharedPreferences and the mutable
 * bannerType. onCreate initializes networking and its bitmap decode options, creates a device ID
 * once, records the app version, picks the HTTP logging level and release flag from
 * loggingEnabled, starts Audience Network ads, and subscribes to a Firebase topic until that
 * subscription succeeds.
 */
package com.android.rewards;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.android.rewards.utils.DeviceInfo;
import com.android.rewards.utils.Prefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interceptors.HttpLoggingInterceptor;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.messaging.FirebaseMessaging;

public class MyApplication extends Application {

    private static final String logTag = MyApplication.class.getSimpleName();

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * Assigned in onCreate, so it is null for any code that runs before the application has been
     * created.
     */
    public static SharedPreferences preferences;

    public static int launchCount = 0;
    /**
     * PostDetailsActivity flips this on each visit, so with this starting value the first visit
     * shows a native banner and the next one shows a medium rectangle.
     */
    public static String bannerType = "MediumRectangle";

    /**
     * Single switch: false sets the HTTP log level to NONE and stores the build as a release
     * build; true sets the level to BODY and stores it as a non-release build.
     */
    public static boolean loggingEnabled = false;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, which runs before onCreate, so classes in secondary dex
        // files can be loaded during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        preferences = getApplicationContext().getSharedPreferences("my_app_preference", MODE_PRIVATE);
        getApplicationContext().getSharedPreferences("my_other_preference", MODE_PRIVATE);

        AndroidNetworking.initialize(appContext);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        AndroidNetworking.setBitmapDecodeOptions(options);

        // A new ID is created only while none is stored, so after the first launch the same device
        // ID is kept.
        if (Prefs.getDeviceId().equals("")) {
            Prefs.setDeviceId(DeviceInfo.createDeviceId());
        }

        // Written on every launch, so after an update the stored version matches the installed
        // app.
        Prefs.setAppVersion(DeviceInfo.getAppVersion());

        boolean isRelease = !loggingEnabled;
        if (loggingEnabled) {
            AndroidNetworking.enableLogging(HttpLoggingInterceptor.Level.BODY);
        } else {
            AndroidNetworking.enableLogging(HttpLoggingInterceptor.Level.NONE);
        }

        Prefs.setReleaseBuild(isRelease);

        // A failure to start the ads SDK is printed and skipped, so the rest of startup still
        // runs.
        try {
            AudienceNetworkAds.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag is set in the completion callback, only when the task succeeded, so a failed
        // subscription is tried again at the next launch. The log line below runs before that callback.
        if (!Prefs.isSubscribedToTopic()) {
            FirebaseMessaging.getInstance().subscribeToTopic("casino_rewards").addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Prefs.setSubscribedToTopic(true);
                }
            });
            Log.e(logTag, "Subscribed to topic = casino_rewards");
        }
    }

    @Override
    public void onTerminate() {
        // Only defers to the superclass.
        super.onTerminate();
    }
}
