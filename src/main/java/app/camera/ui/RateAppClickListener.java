/*
 * Opens this app's store page through the market scheme, which an installed store app handles. If
 * no activity can handle that intent, it falls back to the web page.
 */
package app.camera.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valletia.glass.zoom.picture.MainActivity;

public class RateAppClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public RateAppClickListener(MainActivity caller){
        this.activity = caller;
    }
    @Override
    public void onClick(View v) {

        try {
            // getPackageName makes the link follow whatever package name the app is installed
            // under.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }    }
}
