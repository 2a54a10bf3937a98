/*
 * Resets the main activity's backPressedOnce flag to false each time it runs; no other state is
 * touched.
 */
package app.camera.ui;

import com.valletia.glass.zoom.picture.MainActivity;

public class ResetFlagRunnable implements Runnable {

    public final MainActivity activity;

    public ResetFlagRunnable(MainActivity caller){
        this.activity = caller;
    }

    @Override
    public void run() {
        activity.backPressedOnce=false;
    }
}
