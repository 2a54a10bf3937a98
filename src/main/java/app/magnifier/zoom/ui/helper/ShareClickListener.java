/*
 * Click handler that shares a plain-text message pointing to the app's store page, built from the
 * package name of the activity it was given, through the system's share chooser.
 */
package app.magnifier.zoom.ui.helper;

import android.content.Intent;
import android.view.View;

import com.valletia.glass.zoom.picture.MainActivity;

/**
 * Opens a share sheet with a text that carries the app's store page link.
 */
public class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public ShareClickListener(MainActivity caller){
        this.activity = caller;
    }
    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Try this magnifier: http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser makes the system offer every app that takes the text, instead of using a
        // default handler.
        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
