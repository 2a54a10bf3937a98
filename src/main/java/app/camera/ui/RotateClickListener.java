/*
 * Rotates the captured photo a further 90 degrees per click and shows the result. If an
 * interstitial is loaded, the ad is shown instead and RotateTask makes the turn when it closes.
 */
package app.camera.ui;

import android.view.View;

import com.valletia.glass.zoom.picture.CameraActivity;
import com.valletia.glass.zoom.picture.PictureActivity;

public class RotateClickListener implements View.OnClickListener {

    public final PictureActivity activity;
    public RotateClickListener(PictureActivity caller){
        this.activity = caller;
    }
    @Override
    public void onClick(View v) {

        // The rotated flag is set before the ad check, so saving is unlocked even when this click
        // only showed an ad.
        activity.rotated = true;

        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }else {

            activity.rotation += 90;

            // Each turn starts from the original capturedBitmap and applies the running total, so
            // turns do not stack on earlier results; for example, three turns give 270.
            activity.bitmap = PictureActivity.rotateBitmap(CameraActivity.capturedBitmap, activity.rotation);

            PictureActivity.getImageView(activity).setImageBitmap(activity.bitmap);

        }

        activity.interstitialAd.setAdListener(new RotateTask(this));

    }
}
