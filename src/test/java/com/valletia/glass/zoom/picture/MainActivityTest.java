/*
 * Robolectric tests for the main screen: its cards, the permission and write-settings flow, the
 * share and rate intents, and the two-press exit. Each test builds a fully set-up MainActivity.
 * Clicks are followed by idling the main looper so that posted work runs. Results are read from
 * the intents the activity started, the dialogs and toasts it showed, and the permissions it asked
 * for.
 */
package com.valletia.glass.zoom.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.camera.ui.MainVisibilityListener;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The three runtime permissions the magnifier card needs before it opens the camera screen.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the intent started by the click, or null if nothing was started once posted work has
     * run.
     */
    private Intent clickAndGetStarted(View card) {
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsCardsFromAttributesAndBannerWhileItsAdLoads() {
        // Card titles and the rate icon come from the cards' attributes, and the magnifier card
        // also gets a background.
        assertEquals("Magnifier", activity.magnifierCard.title.getText().toString());
        assertEquals("Share", activity.shareCard.title.getText().toString());
        assertEquals("Rate", activity.rateCard.title.getText().toString());
        assertEquals(R.drawable.icon_rate, shadowOf(activity.rateCard.icon.getDrawable()).getCreatedFromResId());
        assertNotNull(activity.magnifierCard.container.getBackground());

        // The banner stays visible until its listener reports a failed load, which sets it to
        // GONE.
        assertEquals(View.VISIBLE, activity.bannerAd.getVisibility());
        new MainVisibilityListener(activity).onAdFailedToLoad(3);
        assertEquals(View.GONE, activity.bannerAd.getVisibility());
    }

    /**
     * Sets the write-settings app op to errored for this app's uid and package. It is
     * package-private so that CameraActivityTest can reuse it.
     */
    static void denyWriteSettings(Activity activity) {
        activity.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void magnifierCardAsksForMissingPermissions() {
        // With nothing granted, the click requests permissions with request code 123. containsAll
        // lets the request include more than these three.
        clickAndGetStarted(activity.magnifierCard);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(PERMISSIONS)));
    }

    @Test
    public void grantedPermissionsWithoutWriteSettingsShowTheDialog() {
        denyWriteSettings(activity);
        // 0 is PackageManager.PERMISSION_GRANTED and -1 is PERMISSION_DENIED. With write settings
        // denied, this result brings up the dialog.
        activity.onRequestPermissionsResult(123, PERMISSIONS, new int[]{0, 0, 0, -1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the manage-write-settings screen with this package's URI and
        // closes the dialog.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", settings.getAction());
        assertEquals("package:com.valletia.glass.zoom.picture", settings.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void magnifierCardOpensCameraOnceAllowed() {
        // Once all three permissions are granted, the same click opens the camera screen instead
        // of asking again.
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        Intent camera = clickAndGetStarted(activity.magnifierCard);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
    }

    @Test
    public void shareCardSharesStoreLink() {
        Intent chooser = clickAndGetStarted(activity.shareCard);
        // The share card wraps an ACTION_SEND text intent in a chooser, and the store link carries
        // the app's package name.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=com.valletia.glass.zoom.picture"));
    }

    @Test
    public void rateCardOpensStoreOrFallsBackToWebPage() {
        // By default Robolectric lets any intent start, so the first click goes through with the
        // market URI.
        assertEquals("market://details?id=com.valletia.glass.zoom.picture", clickAndGetStarted(activity.rateCard).getDataString());

        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.valletia.glass.zoom.picture");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // A resolver is registered only for the web page. With checkActivities on, starting an
        // intent that nothing resolves throws ActivityNotFoundException, so the market intent
        // fails and the rate card falls back to the web page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(web, clickAndGetStarted(activity.rateCard).getData());
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() {
        // The first press only warns with a toast.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // After a full 2000 ms, the next press counts as a first press again. It shows the toast,
        // which was cleared beforehand so this is a new one, and the activity stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // At 1999 ms after the previous press the window is still open, so this press finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
