/*
 * Robolectric tests that drive CameraActivity through its lifecycle and controls, then check the
 * camera parameters, views and started screens each action leaves behind. Each test starts from a
 * fresh, fully set-up activity. Helpers fake pinch and tap gestures with hand-built MotionEvents
 * and find the guide overlay on the decor view. Seven tests use Robolectric's default camera
 * shadow, and their assertions read parameters objects held from earlier calls. Two tests swap in
 * DeviceCamera, which hands out copies and rejects sepia, to check behaviour that only shows when
 * the camera acts like hardware.
 */
package com.valletia.glass.zoom.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.anchor.ViewAnchor;

import guide.ui.tour.core.GuideProgress;
import guide.ui.tour.core.GuideView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /**
     * Kept next to the activity so that a test can pause and resume the same instance.
     */
    private ActivityController<CameraActivity> controller;
    private CameraActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start, resume and visible, so the camera is
        // open and previewing before any test body runs.
        controller = Robolectric.buildActivity(CameraActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Makes the current camera report zoom support with a maximum of 100 and a current zoom of 50,
     * writes that back and returns the object. Callers later read zoom from this same object, so
     * they see the activity's changes only while the camera shadow keeps one shared parameters
     * object.
     */
    private static Camera.Parameters zoomable(Camera camera) {
        Camera.Parameters params = camera.getParameters();
        params.set("zoom-supported", "true");
        params.set("max-zoom", "100");
        params.setZoom(50);
        camera.setParameters(params);
        return params;
    }

    /** A two-finger event: the second finger is dx to the right of the first. */
    private static MotionEvent twoFingers(int action, float dx) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Only the second finger's id is set, to 1, so the two pointers carry different ids.
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // Both fingers stay at y = 0, so their distance is exactly dx: twoFingers(action, 150)
        // puts them at x = 100 and x = 250.
        coords[0].x = 100;
        coords[1].x = 100 + dx;
        long now = SystemClock.uptimeMillis();
        // Pointer count is 2. The arguments after the coordinates are meta state and button state
        // (both 0), x and y precision of 1, and zeros for device id, edge flags, source and flags.
        return MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * ACTION_POINTER_DOWN with pointer index 1 packed into the index bits, so the event reports
     * that the second finger has just landed.
     */
    private static final int SECOND_FINGER_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    /**
     * Puts the second finger down at the first spacing, then makes one move to the second spacing:
     * pinch(100, 150) widens the gap by 50, and pinch(200, 100) narrows it by 100.
     */
    private void pinch(float from, float to) {
        activity.preview.dispatchTouchEvent(twoFingers(SECOND_FINGER_DOWN, from));
        activity.preview.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, to));
    }

    @Test
    public void previewTakesTheReopenedCameraAfterPauseAndResume() {
        // The camera opened during setup must already be previewing, with a display orientation of
        // 90 degrees.
        Camera first = activity.camera;
        assertTrue(shadowOf(first).isPreviewing());
        assertEquals(90, shadowOf(first).getDisplayOrientation());

        // Pausing must release the camera. Resuming must open a different one and hand that same
        // instance to the preview view.
        controller.pause();
        assertTrue(shadowOf(first).isReleased());
        controller.resume();
        assertNotSame(first, activity.camera);
        assertSame(activity.camera, activity.preview.camera);
        // The new surface sets the reopened camera up with continuous focus.
        activity.preview.surfaceCreated(activity.preview.holder);
        assertEquals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, activity.camera.getParameters().getFocusMode());

        // Zoom starts at 50 of 100 on the reopened camera, and widening the fingers by 50 pixels
        // steps it up by exactly one, to 51.
        Camera.Parameters params = zoomable(activity.camera);
        pinch(100, 150);
        assertEquals(51, params.getZoom());
    }

    @Test
    public void pinchStepsZoomFromItsOwnStartAndTapFocuses() {
        Camera.Parameters params = zoomable(activity.camera);
        // Narrowing the gap from 200 to 100 steps zoom down by one, from 50 to 49, even though the
        // gap was halved.
        pinch(200, 100);
        assertEquals(49, params.getZoom());
        // A new pinch-in, wider than where the last one ended, zooms out on its first move.
        pinch(300, 250);
        assertEquals(48, params.getZoom());

        ((ShadowCamera.ShadowParameters) Shadow.extract(params)).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_AUTO);
        long now = SystemClock.uptimeMillis();
        // A single-finger ACTION_UP at (50, 50) counts as a tap and must make the activity request
        // auto focus.
        activity.preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 50, 0));
        assertTrue(shadowOf(activity.camera).hasRequestedAutoFocus());
    }

    @Test
    public void zoomBarSetsZoomOnlyWhenSupported() {
        long now = SystemClock.uptimeMillis();
        // A touch at the bar's top edge (y = 0) sets progress to 100. While zoom is unsupported,
        // no zoom key reaches the camera parameters.
        MotionEvent top = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 0, 0);
        activity.zoomBar.onTouchEvent(top);
        assertEquals(100, activity.zoomBar.getProgress());
        assertNull(activity.camera.getParameters().get("zoom"));

        zoomable(activity.camera);
        // A quarter of the way down the bar, progress is 100 - 25 = 75. Once zoom is supported,
        // that value is written as the camera zoom.
        MotionEvent quarter = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, activity.zoomBar.getHeight() / 4f, 0);
        activity.zoomBar.onTouchEvent(quarter);
        assertEquals(75, activity.camera.getParameters().getZoom());
    }

    @Test
    public void flashButtonTogglesTorchAndIcon() {
        // The first click turns the torch on and swaps in the lit icon. The second click turns it
        // off and shows the off icon.
        activity.flashlightView.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, activity.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.flashlight, shadowOf(activity.flashlightView.getDrawable()).getCreatedFromResId());

        activity.flashlightView.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, activity.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.flash_off, shadowOf(activity.flashlightView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void brightnessBarWritesScreenBrightnessOrAsksForPermission() throws Exception {
        // The bar starts hidden, and the brightness button shows it together with its label.
        assertEquals(View.INVISIBLE, activity.brightnessBar.getVisibility());
        activity.brightnessButton.performClick();
        assertEquals(View.VISIBLE, activity.brightnessBar.getVisibility());
        assertEquals(View.VISIBLE, activity.brightnessLabel.getVisibility());

        // With write access, the progress goes straight into the system brightness setting and
        // into the label text.
        activity.brightnessBar.setProgress(120);
        assertEquals(120, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals("Screen Brightness : 120", activity.brightnessLabel.getText().toString());

        // Once write access is denied, a progress of 200 leaves the stored brightness at 120 and
        // opens the manage-write-settings screen instead.
        MainActivityTest.denyWriteSettings(activity);
        activity.brightnessBar.setProgress(200);
        assertEquals(120, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", request.getAction());

        // A second click on the button hides the bar again.
        activity.brightnessButton.performClick();
        assertEquals(View.INVISIBLE, activity.brightnessBar.getVisibility());
    }

    @Test
    public void filterButtonCyclesColourEffects() {
        // Effects expected after each of five clicks, starting from none: sepia, blackboard, aqua,
        // mono, then back to none.
        String[] cycle = {"sepia", "blackboard", "aqua", "mono", "none"};
        for (String effect : cycle) {
            activity.contrastView.performClick();
            // Idling the main looper after each click lets any work the click posted run before
            // the effect is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(effect, activity.camera.getParameters().getColorEffect());
        }
    }

    /**
     * A camera as a device has one: it hands out and takes copies of its parameters, and rejects
     * the sepia effect.
     */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * The real Camera instance this shadow belongs to, injected by Robolectric; copy() needs
         * it to build new parameters.
         */
        @RealObject private Camera realCamera;

        private Camera.Parameters copy(Camera.Parameters params) {
            // Camera.Parameters has no public constructor, so reflection calls the one that takes
            // a Camera. unflatten(flatten()) then carries every key and value across.
            Camera.Parameters copy = ReflectionHelpers.callConstructor(Camera.Parameters.class, ClassParameter.from(Camera.class, realCamera));
            copy.unflatten(params.flatten());
            return copy;
        }

        @Implementation
        protected Camera.Parameters getParameters() {
            // Each call returns a new copy, so changing what a caller received has no effect on
            // the camera until it is passed back to setParameters.
            return copy(super.getParameters());
        }

        @Implementation
        protected void setParameters(Camera.Parameters params) {
            // Throws before anything is stored, so a rejected sepia request leaves the earlier
            // parameters in place.
            if (Camera.Parameters.EFFECT_SEPIA.equals(params.getColorEffect())) {
                throw new RuntimeException("setParameters failed");
            }
            // Stores a copy, so later edits to the caller's object do not reach the camera either.
            super.setParameters(copy(params));
        }
    }

    @Test
    @Config(shadows = DeviceCamera.class)
    public void deviceCameraGetsRotationAndKeepsTheBarZoomUnderTheTorch() {
        // Because parameters are copied, the rotation of 90 is read back here only if the activity
        // wrote it through setParameters.
        assertEquals("90", activity.camera.getParameters().get("rotation"));
        zoomable(activity.camera);
        // The bar sets zoom to 30, then the flash click writes the torch. Freshly read parameters
        // show both only if the flash change starts from the camera's current parameters rather
        // than from a copy taken before the zoom.
        activity.zoomBar.setProgress(30);
        activity.flashlightView.performClick();
        Camera.Parameters params = activity.camera.getParameters();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, params.getFlashMode());
        assertEquals(30, params.getZoom());
    }

    @Test
    @Config(shadows = DeviceCamera.class)
    public void filterKeepsTheCameraWhenAnEffectIsRejected() {
        // Resets the effect to none, so by the cycle above the first filter click asks for sepia,
        // which DeviceCamera rejects by throwing.
        Camera.Parameters params = activity.camera.getParameters();
        params.setColorEffect(Camera.Parameters.EFFECT_NONE);
        activity.camera.setParameters(params);
        // The first click shows the loaded interstitial, so ColorEffectTask applies the effect.
        activity.contrastView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the rejected effect, the activity still holds a camera and that camera keeps
        // previewing.
        assertNotNull(activity.camera);
        assertTrue(shadowOf(activity.camera).isPreviewing());
    }

    @Test
    public void captureOpensPictureScreenWithTheTakenPicture() {
        // Capturing starts the picture screen and leaves the taken picture in the static
        // capturedBitmap, here 100 pixels wide.
        activity.captureView.performClick();
        Intent picture = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(100, CameraActivity.capturedBitmap.getWidth());
    }

    private static GuideView shownGuide(CameraActivity activity) {
        // Idles 500 ms, so a guide item posted with a delay has been added to the decor view
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // A shown item is added to the decor view last, so only the last child is checked. Any
        // other child means no item is on screen, and null is returned.
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last instanceof GuideView ? (GuideView) last : null;
    }

    private static String text(GuideView guide, int index) {
        // In the item's inner box, index 0 is the content text and index 1 is the dismiss button,
        // which as a Button is also a TextView.
        return ((TextView) ((LinearLayout) guide.getChildAt(0)).getChildAt(index)).getText().toString();
    }

    @Test
    public void guideCirclesFourButtonsInTurnAndNeverShowsAgain() {
        // The order in which the guide circles its targets. Each GOT IT click removes the current
        // item, and the sequence then shows the next one.
        View[] targets = {activity.captureView, activity.contrastView, activity.brightnessButton, activity.flashlightView};
        GuideView guide = shownGuide(activity);
        assertEquals("This button is used to take picture", text(guide, 0));
        assertEquals(activity.captureView.getWidth(), guide.marker.getHeight());
        for (View target : targets) {
            assertSame(target, ((ViewAnchor) guide.anchor).view);
            assertEquals("GOT IT", text(guide, 1));
            ((LinearLayout) guide.getChildAt(0)).getChildAt(1).performClick();
            // Looks again after the delay. After the fourth click no item follows, so the loop
            // ends with null.
            guide = shownGuide(activity);
        }
        assertNull(guide);
        // The last dismissal found the queue empty and stored FINISHED under the id "Once", so a
        // freshly built activity shows no guide.
        assertEquals(GuideProgress.FINISHED, new GuideProgress(activity, "Once").get());
        assertNull(shownGuide(Robolectric.buildActivity(CameraActivity.class).setup().get()));
    }

    @Test
    public void guideResumesAfterTheAcknowledgedSteps() {
        // Marks two items as acknowledged under the same preferences id, so a new activity's guide
        // resumes at the third target, the brightness button.
        new GuideProgress(activity, "Once").set(2);
        CameraActivity reopened = Robolectric.buildActivity(CameraActivity.class).setup().get();
        GuideView guide = shownGuide(reopened);
        assertEquals("This button is used to adjust screen brightness", text(guide, 0));
        assertSame(reopened.brightnessButton, ((ViewAnchor) guide.anchor).view);
    }
}
