/*
 * Covers leaving the app and its start-up notices. On the main screen, back shows the exit dialog,
 * then the rating dialog, then the exit dialog again, and quitting finishes the activity and posts
 * a notification that reopens it. Preference flags choose which notice each new launch shows, the
 * public dialog methods open and close with no ad served, and each launch adds one to a count kept
 * in a private file. Preferences and that file carry over between launches within a test, so the
 * order of launches matters.
 */
package com.norlania.urduenglishtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norlania.urduenglishtranslator.Activities.NewTranslator;
import com.norlania.urduenglishtranslator.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class LeavingTest {

    private static SharedPreferences settings() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs posted main-thread work after the click, so dismissals and started activities are in
     * place before the next check.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String storeLink(NewTranslator app) {
        // Takes the next activity the app started off Robolectric's queue, so each call sees the
        // next one.
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    @Test
    public void backShowsExitThenRatingThenExitAndQuitLeavesANotification() throws Exception {
        NewTranslator app = HostSupport.startApp();
        app.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Answering no only closes the dialog and leaves the activity running for the next back
        // press.
        click(exit, R.id.no);
        assertFalse(exit.isShowing());

        app.onBackPressed();
        ((RatingBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rating_bar)).setRating(5);
        assertEquals("market://details?id=com.norlania.urduenglishtranslator", storeLink(app));

        app.onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.quit);
        assertTrue(app.isFinishing());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's content PendingIntent saves an intent that targets NewTranslator, so
        // tapping it reopens the main screen.
        assertEquals(NewTranslator.class.getName(), shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent)
                .getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void eachStartUpNoticeShowsOnceAndDoesItsJob() throws Exception {
        // Every notice flag is set up front, and each launch below shows a different notice, so
        // the order of the launches decides which notice is expected.
        settings().edit().putString(Constants.NewAppMessage, "Try our new app").putString(Constants.NewVersionUrl, "com.example.app")
                .putBoolean(Constants.NewAppAlertMessage, true).putBoolean(Constants.NewVersionForThisApp, true)
                .putBoolean(Constants.FeedBack, true).putBoolean(Constants.RatingAlert, true)
                .putBoolean(Constants.OpenNewAppActivity, true).commit();

        NewTranslator app = HostSupport.startApp();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Try our new app", ((TextView) notice.findViewById(R.id.tvAppMsg)).getText().toString());
        click(notice, R.id.tvRateNow);
        // The rate button of the new-app notice opens the store page of the package saved under
        // NewVersionUrl, not this app's.
        assertEquals("market://details?id=com.example.app", storeLink(app));

        app = HostSupport.startApp();
        assertEquals("Try our new app", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg)).getText().toString());

        app = HostSupport.startApp();
        click(ShadowDialog.getLatestDialog(), R.id.tvRateNow);
        // The feedback notice starts a chooser whose wrapped intent uses the mailto scheme.
        assertEquals("mailto", shadowOf(app).getNextStartedActivity().<android.content.Intent>getParcelableExtra(
                android.content.Intent.EXTRA_INTENT).getData().getScheme());

        settings().edit().putBoolean(Constants.NewCheck, true).commit();
        // With NewCheck true, a launch leaves RatingAlert set; once NewCheck is false, the next
        // launch shows the rating alert.
        HostSupport.startApp();
        assertTrue(settings().getBoolean(Constants.RatingAlert, false));
        settings().edit().putBoolean(Constants.NewCheck, false).commit();
        HostSupport.startApp();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        app = HostSupport.startApp();
        // The next launch starts a separate activity for the new-app message, which is built here
        // from the intent the app started.
        android.app.Activity newApp = HostSupport.open(shadowOf(app).getNextStartedActivity());
        assertEquals("Try our new app", ((TextView) newApp.findViewById(R.id.tvAppMsg)).getText().toString());
        newApp.findViewById(R.id.tvRateNow).performClick();
        assertEquals("market://details?id=com.example.app", shadowOf(newApp).getNextStartedActivity().getDataString());
        // Rating from that activity opens the saved package's store page and finishes it, while
        // OpenNewAppActivity stays true.
        assertTrue(newApp.isFinishing());
        assertTrue(settings().getBoolean(Constants.OpenNewAppActivity, false));
    }

    @Test
    public void publicDialogsOpenAndCloseWithNoAdServed() throws Exception {
        NewTranslator app = HostSupport.startApp();
        // With no ad served, the banner stays hidden.
        assertEquals(View.GONE, app.findViewById(R.id.applovin_banner).getVisibility());

        app.RateNow();
        click(ShadowDialog.getLatestDialog(), R.id.tvNoThanks);
        // Refusing to rate sets NewCheck, the flag that had to be false above for a launch to show
        // the rating alert.
        assertTrue(settings().getBoolean(Constants.NewCheck, false));

        app.WelcomeMsg();
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(welcome).isCancelable());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.llBtn).getVisibility());
        click(welcome, R.id.ivStartBtn);
        assertFalse(welcome.isShowing());

        app.NativeAds();
        Dialog ad = ShadowDialog.getLatestDialog();
        // With no ad served, the progress row is hidden, and the cross button closes the dialog.
        assertEquals(View.GONE, ad.findViewById(R.id.llProgressBar).getVisibility());
        click(ad, R.id.ivCross);
        assertFalse(ad.isShowing());

        app.showInternetAlert();
        // Positive closes the internet alert; negative on the rate alert finishes the activity
        // once posted work runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.showRateAlert();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(app.isFinishing());
    }

    @Test
    public void launchesAreCounted() throws Exception {
        NewTranslator app = HostSupport.startApp();
        HostSupport.startApp();
        // The two launches in this test leave "2" as the first line of spantrans_count, because
        // Robolectric gives each test fresh app files.
        try (BufferedReader count = new BufferedReader(new InputStreamReader(app.openFileInput("spantrans_count")))) {
            assertEquals("2", count.readLine());
        }
    }
}
