/*
 * Drives the Border_Start screen under Robolectric and checks where each control leads. Every test
 * gets a freshly created activity and its shadow, then reads the intents that the activity
 * started. The tests cover the start button, the rate and share icons, the privacy screen, and the
 * dialog opened by the back button. Expected intents match the ones built in Border_MyClass.
 */
package com.solnezo.primetech.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnezo.primetech.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Border_StartTest {
    /**
     * This matches the link that Border_MyClass.share builds from the fixed package id.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.solnezo.primetech";
    private Border_Start activity;
    private ShadowActivity shadow;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(Border_Start.class);
        shadow = shadowOf(activity);
    }

    @Test
    public void startButtonOpensBorderActivateWithOrWithoutAd() {
        activity.findViewById(R.id.iv_start).performClick();
        // Idling the main looper runs posted callbacks, such as the onAdClosed that
        // InterstitialAd.show posts, before the started activity is checked.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(Border_Activate.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensMarketAndFallsBackToWebPage() {
        activity.findViewById(R.id.img_rate).performClick();
        // Robolectric does not check activities by default, so the market intent starts without
        // any resolver.
        assertEquals("market://details?id=com.solnezo.primetech", shadow.getNextStartedActivity().getDataString());

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the https listing gets a handler, so the market intent still has none.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        // With checking on, the unresolved market intent throws ActivityNotFoundException, and the
        // second click must fall back to STORE.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.img_rate).performClick();
        assertEquals(STORE, shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOffersStoreLink() {
        activity.findViewById(R.id.img_share).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
    }

    @Test
    public void privacyShowsPolicy() {
        activity.findViewById(R.id.img_privacy).performClick();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Border_Privacy.class.getName(), intent.getComponent().getClassName());
        // The captured intent is replayed to build the privacy activity, just as the framework
        // would.
        Border_Privacy privacy = Robolectric.buildActivity(Border_Privacy.class, intent).setup().get();
        ViewGroup content = privacy.findViewById(android.R.id.content);
        // Requires the root of border_privacy to be a TextView holding the privacy_policy string.
        assertEquals(privacy.getString(R.string.privacy_policy), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void backDialogRowsAct() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.rateus).performClick();
        assertEquals("market://details?id=com.solnezo.primetech", shadow.getNextStartedActivity().getDataString());

        dialog.findViewById(R.id.shareapp).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
        // Sharing must also dismiss the dialog.
        assertFalse(dialog.isShowing());

        // A second back press opens a new dialog, so the latest dialog is fetched again.
        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.nothnks).performClick();
        assertFalse(dialog.isShowing());
        // Choosing nothnks closes the dialog and finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
