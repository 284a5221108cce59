/*
 * Drives PostDetailsActivity under Robolectric against a MockWebServer. The tests cover showing a
 * post, clearing its notification, the claim flow, the offline and disabled cases, handing the
 * post back, choosing ad slots and the error dialog. Each test opens the screen with a chosen Post
 * and extras. It then moves the main looper's fake clock through the dialog's delays and waits in
 * real time for the server's answer, which arrives on another thread. Preferences written here use
 * commit(), so they are in place before the screen reads them.
 */
package com.android.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.afusion.casinorewards.R;
import com.android.rewards.model.Post;
import com.android.rewards.utils.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PostDetailsActivityTest {

    /**
     * A fresh server per test instance; it receives the screen's read reports and returns whatever
     * each test enqueues.
     */
    private final MockWebServer server = new MockWebServer();
    private Context context;

    @Before
    public void setUp() throws Exception {
        // The app's server is at api.base.url (set in the pom).
        server.start(URI.create(System.getProperty("api.base.url")).getPort());
        context = RuntimeEnvironment.getApplication();
        // Animation frames wait for the clock, so the dialog's delays pass as they would on a device.
        ShadowChoreographer.setPaused(true);
        // Fixes the starting point of the secondary big-banner alternation: from this value the
        // first screen gets the native banner and the next one the medium rectangle.
        MyApplication.bannerType = "MediumRectangle";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static Post post(String id, boolean read) {
        // The count of "41" lets the claim test see it become "42", and the server-style timestamp
        // exercises the date formatting.
        return new Post(id, "Daily bonus", "https://example.com/bonus", "2020-03-05 14:30:00", "41", read);
    }

    /**
     * A null argument leaves that extra out, so the screen's own defaults apply; setup() runs the
     * whole start-up before returning.
     */
    private PostDetailsActivity open(Post post, String title, String packageName) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        if (post != null) {
            intent.putExtra("post_object", post);
        }
        if (title != null) {
            intent.putExtra("title", title);
        }
        if (packageName != null) {
            intent.putExtra("package_name", packageName);
        }
        return Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get();
    }

    private static void setPref(String key, boolean value) {
        MyApplication.preferences.edit().putBoolean(key, value).commit();
    }

    /**
     * Gives the resource id the image's drawable was created from, which tells the read and unread
     * drawables apart.
     */
    private static int image(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.img_item)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Fails unless the screen is finishing with RESULT_OK, then unpacks the post it handed back.
     */
    private static Post result(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (Post) shadowOf(activity).getResultIntent().getSerializableExtra("post_object");
    }

    private static Dialog dialog() {
        // The latest dialog Robolectric has seen, or null when no dialog was shown in this test.
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogTitle() {
        return ((TextView) dialog().findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * Advances the main looper's clock by millis and runs every task that falls due in that span,
     * which is how the dialog's timed steps pass.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The server answers in real time, on another thread, and the answer is posted to the main
     * looper: lets it arrive and runs it.
     */
    private static void awaitAnswer() throws InterruptedException {
        // 500 ms is the allowance for the answer to arrive; a slower answer would not yet be on
        // the looper when idle() runs.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Claim and lets the 2 s loading and 1 s success steps pass; gives the link that opened. */
    private static String claim(Activity activity) {
        activity.findViewById(R.id.btn_claim).performClick();
        // Two separate steps, 2000 ms and then 1000 ms, match the loading and success phases.
        idle(2000);
        idle(1000);
        // getNextStartedActivity removes the intent it returns; null means no link was opened.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        return opened == null ? null : opened.getDataString();
    }

    @Test
    public void showsPostWithTitleDateAndImage() {
        PostDetailsActivity activity = open(post("42", false), "Bonus", null);
        assertEquals("Bonus", activity.getSupportActionBar().getTitle());
        assertEquals("Daily bonus", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("05 Mar 2020", ((TextView) activity.findViewById(R.id.txt_posted_on)).getText().toString());
        assertEquals(R.drawable.ic_image_unread, image(activity));

        PostDetailsActivity readPost = open(post("43", true), null, null);
        // Without a title extra the toolbar falls back to the app name.
        assertEquals(context.getString(R.string.app_name), readPost.getSupportActionBar().getTitle());
        assertEquals(R.drawable.ic_image_read, image(readPost));
    }

    @Test
    public void withoutPostFinishesAtOnce() {
        assertTrue(open(null, "Bonus", null).isFinishing());
    }

    @Test
    public void clearsThePostsNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(42, new Notification());
        manager.notify(7, new Notification());
        open(post("42", false), null, null);
        // Only the notification whose id matches the post id 42 is cancelled; the one with id 7
        // stays.
        assertNull(shadowOf(manager).getNotification(42));
        assertNotNull(shadowOf(manager).getNotification(7));
    }

    @Test
    public void claimShowsStatusReportsReadAndOpensLink() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"ok\"}"));
        PostDetailsActivity activity = open(post("42", false), null, null);

        activity.findViewById(R.id.btn_claim).performClick();
        assertTrue(dialog().isShowing());
        assertEquals(context.getString(R.string.loading), dialogTitle());
        idle(2000);
        assertEquals(context.getString(R.string.success), dialogTitle());
        assertEquals(View.GONE, dialog().findViewById(R.id.tvDescription).getVisibility());
        // peek leaves the intent queued, so the later get still finds it.
        assertNull("the link waits for the success step", shadowOf(activity).peekNextStartedActivity());
        idle(1000);
        assertFalse(dialog().isShowing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/bonus", opened.getDataString());

        // The claim reports the read as a form POST to BASE_URL followed by POST_READ_PATH.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/post/read", request.getPath());
        String form = request.getBody().readUtf8();
        // app_key= and app_secret= are matched as prefixes only; user_id is empty because no user
        // id is stored, and app_version is the version stored at start-up.
        for (String field : new String[] {"device_type=android", "app_key=", "app_secret=", "app_version=1",
                "device_id=" + Prefs.getDeviceId(), "user_id=", "post_id=42"}) {
            assertTrue(form + " has " + field, form.contains(field));
        }
        awaitAnswer();
        assertEquals(R.drawable.ic_image_read, image(activity));
        activity.onBackPressed();
        Post back = result(activity);
        assertTrue(back.isRead());
        // Claiming an unread post raises the count by one, from 41 to 42.
        assertEquals("42", back.getViewCount());
    }

    @Test
    public void claimOnAReadPostKeepsItsCount() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        PostDetailsActivity activity = open(post("42", true), null, null);
        claim(activity);
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        awaitAnswer();
        activity.onBackPressed();
        // The post was already read, so the count stays at 41 even though the request went out.
        assertEquals("41", result(activity).getViewCount());
    }

    @Test
    public void serverErrorLeavesPostUnreadButOpensLink() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        PostDetailsActivity activity = open(post("42", false), null, null);
        // The link opens on the timed dialog steps, whatever the server answers.
        assertEquals("https://example.com/bonus", claim(activity));
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        awaitAnswer();
        activity.onBackPressed();
        Post back = result(activity);
        // A 500 answer leaves the post unread and its count unchanged.
        assertFalse(back.isRead());
        assertEquals("41", back.getViewCount());
    }

    @Test
    public void packageThatIsNotInstalledOpensLinkWithoutReport() throws Exception {
        PostDetailsActivity activity = open(post("42", false), null, "com.example.missing");
        assertEquals("https://example.com/bonus", claim(activity));
        // No request within 300 ms counts as none sent, because the package_name extra names an
        // app that is not installed.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void offlineClaimDoesNothing() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        PostDetailsActivity activity = open(post("42", false), null, null);
        // With no active network the tap shows no dialog and opens nothing.
        assertNull(claim(activity));
        assertNull(dialog());
    }

    @Test
    public void disabledClaimIsDimmedAndNotClickable() {
        setPref(Prefs.CLAIM_ENABLED, false);
        Button button = open(post("42", false), null, null).findViewById(R.id.btn_claim);
        assertFalse(button.isClickable());
        // 0.6 is the alpha expected for a disabled claim button.
        assertEquals(0.6f, button.getAlpha(), 0.001f);
    }

    @Test
    public void backAndUpHandThePostBack() {
        PostDetailsActivity back = open(post("42", false), null, null);
        back.onBackPressed();
        assertEquals("42", result(back).getId());

        PostDetailsActivity up = open(post("43", false), null, null);
        Toolbar toolbar = up.findViewById(R.id.toolbar);
        // Clicks each ImageButton in the toolbar, which includes the up navigation button.
        for (int k = 0; k < toolbar.getChildCount(); k++) {
            if (toolbar.getChildAt(k) instanceof ImageButton) {
                toolbar.getChildAt(k).performClick();
            }
        }
        assertEquals("43", result(up).getId());
    }

    /**
     * Returns the class name of the slot's first child plus its content description, or an empty
     * string when the slot has no child.
     */
    private static String slot(Activity activity, int id) {
        ViewGroup slot = activity.findViewById(id);
        return slot.getChildCount() == 0 ? "" : slot.getChildAt(0).getClass().getName()
                + (slot.getChildAt(0).getContentDescription() == null ? "" : " " + slot.getChildAt(0).getContentDescription());
    }

    @Test
    public void primaryAdsFillBothSlotsFirst() {
        PostDetailsActivity activity = open(post("42", false), null, null);
        // With every flag at its default of true, both slots hold primary-network views.
        assertEquals("com.google.android.gms.ads.AdView", slot(activity, R.id.bannerView));
        assertEquals("com.google.android.gms.ads.AdView", slot(activity, R.id.bigBannerView));
    }

    @Test
    public void secondaryBigBannerAlternatesNativeBannerAndMediumRectangle() {
        setPref(Prefs.PRIMARY_ADS_ENABLED, false);
        PostDetailsActivity first = open(post("42", false), null, null);
        // Idling lets the native banner's load callback add its view before the slot is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Each secondary view is expected to carry its placement id as its content description.
        assertEquals("com.facebook.ads.AdView secondary-banner", slot(first, R.id.bannerView));
        assertEquals("android.view.View secondary-native-banner", slot(first, R.id.bigBannerView));

        PostDetailsActivity second = open(post("42", false), null, null);
        // A second screen in the same test gets the other big-banner format.
        assertEquals("com.facebook.ads.AdView secondary-medium-rectangle", slot(second, R.id.bigBannerView));
    }

    @Test
    public void errorStateShowsOkWhichDismisses() {
        PostDetailsActivity activity = open(post("42", false), null, null);
        activity.showLoadingDialog();
        // Calls the dialog methods directly, without a claim or a server; state 2 is expected to
        // show the error title, the error message and the OK button.
        activity.updateDialogState(2);
        assertEquals(context.getString(R.string.error), dialogTitle());
        assertEquals(context.getString(R.string.error_message),
                ((TextView) dialog().findViewById(R.id.tvDescription)).getText().toString());
        Button ok = dialog().findViewById(R.id.btn_ok);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        assertFalse(dialog().isShowing());
    }
}
