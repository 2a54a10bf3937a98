/*
 * On click, opens the system picker for images in external storage. If an interstitial is loaded,
 * the ad is shown instead, and PickImageTask opens the picker after it closes. The picker is
 * started without asking for a result.
 */
package app.camera.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.valletia.glass.zoom.picture.PictureActivity;

public class PickImageClickListener implements View.OnClickListener {

    public final PictureActivity activity;

    public PickImageClickListener(PictureActivity caller){
         this.activity = caller;
    }
    @Override
    public void onClick(View v) {

        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }else {

            Intent mediaIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivity(mediaIntent);

        }

        // Replaced on every click, so closing the ad opens the picker once.
        activity.interstitialAd.setAdListener(new PickImageTask(this));

    }
}
