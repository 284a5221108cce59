/*
 * Shows one Post received in the "post_object" extra: its title, date, a read or unread image and
 * a claim button. A claim, when claiming is enabled and the device is online, takes the inherited
 * dialog through the loading and success states. It then reports the post as read to the server
 * when no target package is named or that package is installed, and opens the post's URL with an
 * ACTION_VIEW intent. Back and toolbar navigation both return the Post, with any read flag and
 * view count it has gained, as the activity result. The finished flag, set on close, is checked by
 * the delayed claim steps so they stop once the screen is leaving. onCreate also places banner ads
 * according to Prefs flags and cancels the notification whose ID is the post ID.
 */
package com.android.rewards;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.afusion.casinorewards.R;
import com.android.rewards.model.Post;
import com.android.rewards.utils.AppUtils;
import com.android.rewards.utils.NetworkUtils;
import com.android.rewards.utils.Prefs;
import com.android.rewards.utils.PrimaryAds;
import com.android.rewards.utils.SecondaryAds;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import config.ApiKeys;
import config.ApiUrls;

public class PostDetailsActivity extends BaseDialogActivity {

    /**
     * Also used as the request tag, so AndroidNetworking.cancel(postUrl) drops an earlier request
     * to this endpoint that is still pending.
     */
    private static final String postUrl = ApiUrls.BASE_URL + ApiUrls.POST_READ_PATH;

    private Context context;
    private Post post;
    private RelativeLayout bigBannerContainer;
    private RelativeLayout bannerContainer;

    private Button claimButton;
    private ImageView imageView;
    private TextView titleView;
    private TextView dateView;

    /**
     * Stays empty unless the "package_name" extra is present; empty skips the installed-package
     * check before reporting a claim.
     */
    private String packageName = "";
    /**
     * Set only by closeWithResult and read by both delayed claim steps.
     */
    private boolean finished = false;

    private void markPostViewed(final String id) {
        // Cancels a pending request with the same tag before sending, so repeated claims do not
        // leave several requests in flight.
        AndroidNetworking.cancel(postUrl);
        ANRequest.PostRequestBuilder request = AndroidNetworking.post(postUrl);
        request.addBodyParameter("device_type", "android");
        request.addBodyParameter("app_key", ApiKeys.APP_KEY);
        request.addBodyParameter("app_secret", ApiKeys.APP_SECRET);
        request.addBodyParameter("app_version", String.valueOf(Prefs.getAppVersion()));
        request.addBodyParameter("device_id", Prefs.getDeviceId());
        request.addBodyParameter("user_id", Prefs.getUserId());
        request.addBodyParameter("post_id", id);
        request.setTag(postUrl);
        request.setPriority(Priority.HIGH);
        request.build().getAsString(new StringRequestListener() {
            // Errors are ignored, leaving the post's read flag and view count unchanged.
            @Override
            public void onError(ANError anError) {
            }

            @Override
            public void onResponse(String response) {
                // The count is kept as a string and raised only on the first successful read, so
                // "41" becomes "42" and a later claim leaves it at "42".
                if (!post.isRead()) {
                    String value = String.valueOf(Integer.parseInt(post.getViewCount()) + 1);
                    post.setViewCount(value);
                }
                post.setRead(true);
                // Refreshes the screen so the image switches to the read drawable.
                updateViews();
            }
        });
    }

    private void cancelNotification(String postId) {
        try {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // The notification ID is the post ID parsed as an int; a non-numeric ID throws,
                // and the catch below prints it and moves on.
                notificationManager.cancel(Integer.parseInt(postId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openApp(String appUrl) {
        // When no app can handle the URL, starting the activity throws, and the catch prints it
        // instead of closing the screen.
        try {

            AppUtils.log("Finished", "Start App : " + appUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(appUrl));
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the loading dialog, then the success state, then opens the link.
    private void openAfterDelay(final String postId, final String postUrl) {
        showLoadingDialog();
        // The parameter postUrl shadows the static endpoint field, so openApp receives the post's
        // own URL. The success state appears after 2000 ms and the link opens 1000 ms later, 3 s
        // after the tap.
        new Handler().postDelayed(() -> {
            if (!finished) {
                updateDialogState(1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!finished) {
                            // The dialog is dismissed and the link is opened whether or not the
                            // read report is sent.
                            if (packageName.equals("") || getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                                markPostViewed(postId);
                            }

                            dismissDialog();
                            openApp(postUrl);
                        }
                    }
                }, 1000);
            }
        }, 2000);
    }

    private void bindViews() {
        imageView = findViewById(R.id.img_item);
        titleView = findViewById(R.id.txt_title);
        dateView = findViewById(R.id.txt_posted_on);

        claimButton = findViewById(R.id.btn_claim);

        bigBannerContainer = findViewById(R.id.bigBannerView);
        bannerContainer = findViewById(R.id.bannerView);
    }

    private void closeWithResult() {
        finished = true;
        // The result carries the current Post, so the caller gets the read flag and view count
        // updated by markPostViewed.
        setResult(RESULT_OK, new Intent().putExtra("post_object", post));
        finish();
    }

    private void updateViews() {
        try {
            titleView.setText(post.getTitle());
            dateView.setText(AppUtils.formatDate(post.getPostedOn()));

            if (!post.isRead()) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_image_unread));
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_image_read));
            }

            // Runs on every refresh, so each call replaces the click listener; while claiming is
            // disabled the button is dimmed to 60% opacity and cannot be clicked.
            if (Prefs.isClaimEnabled()) {
                claimButton.setClickable(true);
                claimButton.setAlpha(1);

                claimButton.setOnClickListener((v) -> {
                    // Taps while offline do nothing, with no message.
                    if (NetworkUtils.isConnected(context)) {
                        openAfterDelay(post.getId(), post.getUrl());
                    }
                });
            } else {
                claimButton.setClickable(false);
                claimButton.setAlpha(0.6f);
            }

        } catch (Exception e) {
            e.printStackTrace();
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        closeWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_details);
        context = PostDetailsActivity.this;

        // Without the extra the screen closes at once, returning RESULT_OK with a null post.
        if (getIntent().hasExtra("post_object")) {
            post = (Post) getIntent().getSerializableExtra("post_object");

            String pageTitle = getString(R.string.app_name);
            // The toolbar title falls back to the app name when no "title" extra is given.
            if (getIntent().hasExtra("title")) {
                pageTitle = getIntent().getStringExtra("title");
            }

            if (getIntent().hasExtra("package_name")) {
                packageName = getIntent().getStringExtra("package_name");
            }

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setTitle(pageTitle);
            }

            // Navigation goes through onBackPressed, so both exits return the same result.
            toolbar.setNavigationOnClickListener((v) -> onBackPressed());

            bindViews();
            updateViews();

            if (Prefs.isAdsEnabled()) {
                // The primary network is tried first for the small banner, and the secondary one
                // is used only when the primary network or its banner is disabled.
                if (Prefs.isPrimaryAdsEnabled() && Prefs.isPrimaryBannerEnabled()) {
                    PrimaryAds.showBanner(context, bannerContainer);
                } else if (Prefs.isSecondaryAdsEnabled() && Prefs.isSecondaryBannerEnabled()) {
                    SecondaryAds.showBanner(context, bannerContainer);
                }

                if (Prefs.isPrimaryAdsEnabled() && Prefs.isPrimaryBigBannerEnabled()) {
                    PrimaryAds.showBigBanner(context, bigBannerContainer);
                } else {
                    // Alternate between the native banner and the medium rectangle on each visit.
                    if (MyApplication.bannerType.equals("NativeBanner")) {
                        MyApplication.bannerType = "MediumRectangle";
                        if (Prefs.isSecondaryMediumRectangleEnabled()) {
                            SecondaryAds.showMediumRectangle(context, bigBannerContainer);
                        }
                    } else {
                        MyApplication.bannerType = "NativeBanner";
                        if (Prefs.isSecondaryNativeBannerEnabled()) {
                            SecondaryAds.showNativeBanner(context, bigBannerContainer);
                        }
                    }
                }
            }

            // Dismisses the notification that opened this post, if one is still shown.
            cancelNotification(post.getId());
        } else {
            onBackPressed();
        }
    }
}
