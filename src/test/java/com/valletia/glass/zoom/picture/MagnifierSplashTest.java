/*
 * Checks that the splash screen sets up ads when created, then finishes and opens the main screen
 * once four seconds have passed and not before.
 */
package com.valletia.glass.zoom.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MagnifierSplashTest {
    @Test
    public void startsAdsThenOpensMainScreenAfterFourSeconds() {
        MagnifierSplash splash = Robolectric.buildActivity(MagnifierSplash.class).setup().get();
        assertEquals(splash.getString(R.string.app_id), MobileAds.appId);
        assertTrue(splash.interstitialAd.isLoaded());

        // Setting the activity up took the clock a few milliseconds past the posting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        // At 3900 ms after setup, nothing has been started and the splash is still open.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The next 100 ms reach the four-second mark, so the splash finishes and starts
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
