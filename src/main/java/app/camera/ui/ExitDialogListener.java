/*
 * Handles a press on any dialog button: it calls the main activity's openWriteSettings, then
 * dismisses the dialog.
 */
package app.camera.ui;

import android.content.DialogInterface;

import com.valletia.glass.zoom.picture.MainActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ExitDialogListener(MainActivity caller){
        this.activity = caller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openWriteSettings();
        dialog.dismiss();
    }


}
