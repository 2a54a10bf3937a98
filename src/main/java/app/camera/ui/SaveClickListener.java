/*
 * On click, saves the rotated bitmap, but only after the rotate button has been used; otherwise a
 * toast asks the user to rotate first. If an interstitial is loaded, the ad is shown instead and
 * SaveImageTask saves once it closes.
 */
package app.camera.ui;

import android.view.View;
import android.widget.Toast;

import com.valletia.glass.zoom.picture.PictureActivity;

public class SaveClickListener implements View.OnClickListener {

    public final PictureActivity activity;
    public SaveClickListener(PictureActivity caller){
        this.activity = caller;
    }
    @Override
    public void onClick(View v) {

        if (activity.rotated) {

            // The save button is made focusable and clickable again on every click that passes the
            // rotated check.
            activity.saveButton.setFocusable(true);
            activity.saveButton.setClickable(true);

            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
            }else {

                // Saves activity.bitmap, the rotated copy, not the original capture.
                activity.saveBitmap(activity.bitmap);
                Toast.makeText(activity, "Image Saved", Toast.LENGTH_SHORT).show();
            }

            activity.interstitialAd.setAdListener(new SaveImageTask(this));

        }else {
            Toast.makeText(activity, "Please use rotate button to rotate the image then save it!", Toast.LENGTH_SHORT).show();
        }

    }
}
