/*
 * Robolectric tests for the picture screen, which opens on the static capturedBitmap left by the
 * camera screen. setUp places a 200 by 100 landscape bitmap there before building the activity.
 * The tests check that it is shown turned to portrait and saved once to the CustomImage folder,
 * that saving again needs a rotation first, and that the gallery button opens the image picker.
 */
package com.valletia.glass.zoom.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.camera.ui.PictureVisibilityListener;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {
    private final File folder = new File(Environment.getExternalStorageDirectory(), "CustomImage");
    private PictureActivity activity;

    @Before
    public void setUp() {
        CameraActivity.capturedBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(PictureActivity.class).setup().get();
    }

    private void clickAndIdle(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsAndSavesTheCaptureTurnedToPortrait() {
        Bitmap shown = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
        // The static field now holds the turned bitmap the view shows: 200 by 100 became 100 by
        // 200.
        assertSame(CameraActivity.capturedBitmap, shown);
        assertEquals(100, shown.getWidth());
        assertEquals(200, shown.getHeight());

        // Opening the screen already saved one file, and the media scanner was given that file's
        // path.
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertEquals(saved[0].getPath(), ShadowMediaScannerConnection.getSavedPaths().iterator().next());

        assertEquals(View.VISIBLE, activity.bannerAd.getVisibility());
        new PictureVisibilityListener(activity).onAdFailedToLoad(3);
        assertEquals(View.GONE, activity.bannerAd.getVisibility());
    }

    @Test
    public void saveNeedsARotateThenSavesTheRotatedPicture() {
        // Without a rotation, save only shows a toast and writes nothing, so the folder still
        // holds one file.
        clickAndIdle(activity.saveButton);
        assertEquals("Please use rotate button to rotate the image then save it!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, folder.listFiles().length);

        // Each rotate turns the picture a quarter turn: width goes from 100 to 200, then back to
        // 100 at a total of 180 degrees.
        clickAndIdle(activity.rotateButton);
        assertEquals(200, activity.bitmap.getWidth());
        clickAndIdle(activity.rotateButton);
        assertEquals(180f, activity.rotation, 0f);
        assertEquals(100, activity.bitmap.getWidth());

        // Files are named by the millisecond, so the clock moves on before the next save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        clickAndIdle(activity.saveButton);
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(2, folder.listFiles().length);
    }

    @Test
    public void galleryOpensThePicker() {
        clickAndIdle(activity.galleryButton);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The gallery button asks for ACTION_PICK over external-storage images.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
    }
}
