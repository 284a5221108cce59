/*
 * Opens the post details screen once under Robolectric, configured from system properties, and
 * prints what it shows. Preferences come from pref.* properties, and the Post and intent extras
 * come from the others. After start-up it prints a snapshot. If claim is true it taps Claim, steps
 * the main looper's fake clock and then waits in real time for the server's answer. Finally it
 * presses back and prints the post handed back.
 */
package com.android.rewards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afusion.casinorewards.R;
import com.android.rewards.model.Post;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start: does the host's part that Android would do (Robolectric is the host here). Run by
 * ./start, which passes the post on the command line; not a test, and not run with the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static String arg(String name, String fallback) {
        return System.getProperty(name, fallback);
    }

    @Test
    public void run() throws Exception {
        // Animation frames wait for the clock, as on a device, instead of running ahead of it.
        ShadowChoreographer.setPaused(true);
        // -Dpref.KEY=VALUE sets a preference (README) before the screen opens.
        for (String name : System.getProperties().stringPropertyNames()) {
            // substring(5) drops the five-character "pref." prefix, so -Dpref.claim_enabled=false
            // stores the boolean false under claim_enabled; any value other than exactly true or
            // false is stored as a string.
            if (name.startsWith("pref.")) {
                String value = System.getProperty(name);
                if (value.equals("true") || value.equals("false")) {
                    // commit() writes synchronously, so the values are in place before the
                    // activity is built and reads them.
                    MyApplication.preferences.edit().putBoolean(name.substring(5), Boolean.parseBoolean(value)).commit();
                } else {
                    MyApplication.preferences.edit().putString(name.substring(5), value).commit();
                }
            }
        }
        // Every field falls back to a default, so a run with no properties shows an unread post
        // with 0 views.
        Post post = new Post(arg("post.id", "1"), arg("post.title", "Daily bonus"),
                arg("post.url", "https://example.com/bonus"), arg("post.date", "2020-03-05 14:30:00"),
                arg("post.views", "0"), Boolean.parseBoolean(arg("post.read", "false")));
        Intent intent = new Intent(MyApplication.appContext, PostDetailsActivity.class).putExtra("post_object", post);
        if (System.getProperty("title") != null) {
            intent.putExtra("title", System.getProperty("title"));
        }
        if (System.getProperty("package_name") != null) {
            intent.putExtra("package_name", System.getProperty("package_name"));
        }
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // the first snapshot sees the laid-out screen.
        PostDetailsActivity activity = Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get();
        print("opened", activity);
        if (Boolean.parseBoolean(arg("claim", "false"))) {
            System.out.println("== tap Claim");
            activity.findViewById(R.id.btn_claim).performClick();
            // The delays pass on the main looper's clock; the server answers in real time.
            String shown = "";
            // Steps of 100 ms up to 3500 ms cover the dialog's 2 s loading phase and 1 s success
            // phase with room to spare; only changes are printed.
            for (int ms = 0; ms <= 3500; ms += 100) {
                String now = dialog();
                if (!now.equals(shown)) {
                    System.out.println("at " + ms + " ms, dialog: " + now);
                    shown = now;
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // getNextStartedActivity also removes the intent from the queue; none means the claim
            // opened no link.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            System.out.println("link opened: " + (opened == null ? "none" : opened.getAction() + " " + opened.getDataString()));
            // Fifty real sleeps of 100 ms give the server's answer about five seconds to be posted
            // to the main looper, and each idle runs whatever has arrived.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            print("after the server's answer", activity);
        }
        System.out.println("== press back");
        activity.onBackPressed();
        // Reads the post the screen set as its result, which shows whether the claim marked it
        // read and changed its count.
        Post back = (Post) shadowOf(activity).getResultIntent().getSerializableExtra("post_object");
        System.out.println("back: result " + (shadowOf(activity).getResultCode() == Activity.RESULT_OK ? "OK" : "not OK")
                + ", post " + back.getId() + " read=" + back.isRead() + " views=" + back.getViewCount()
                + ", finishing=" + activity.isFinishing());
    }

    /**
     * Prints a labelled snapshot; the image line tells the read drawable apart from any other by
     * the resource it was created from.
     */
    private static void print(String step, PostDetailsActivity activity) {
        ImageView image = activity.findViewById(R.id.img_item);
        Button claim = activity.findViewById(R.id.btn_claim);
        System.out.println("== " + step);
        System.out.println("toolbar: " + activity.getSupportActionBar().getTitle());
        System.out.println("title: " + ((TextView) activity.findViewById(R.id.txt_title)).getText());
        System.out.println("date: " + ((TextView) activity.findViewById(R.id.txt_posted_on)).getText());
        System.out.println("image: " + (shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.ic_image_read ? "read" : "unread"));
        System.out.println("claim: " + (claim.isClickable() ? "enabled" : "disabled") + ", alpha " + claim.getAlpha());
        System.out.println("banner slot: " + slot(activity.findViewById(R.id.bannerView)));
        System.out.println("big banner slot: " + slot(activity.findViewById(R.id.bigBannerView)) + " (" + MyApplication.bannerType + ")");
    }

    private static String slot(ViewGroup slot) {
        if (slot.getChildCount() == 0) {
            return "empty";
        }
        View ad = slot.getChildAt(0);
        return ad.getClass().getName() + (ad.getContentDescription() == null ? "" : " " + ad.getContentDescription());
    }

    /**
     * Describes the most recent dialog: "not showing" when none exists or it was dismissed,
     * otherwise its title, followed by " / " and the description only while the description is
     * visible.
     */
    private static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "not showing";
        }
        TextView description = dialog.findViewById(R.id.tvDescription);
        return ((TextView) dialog.findViewById(R.id.tvTitle)).getText()
                + (description.getVisibility() == View.VISIBLE ? " / " + description.getText() : "");
    }
}
