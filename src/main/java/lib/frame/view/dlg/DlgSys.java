package lib.frame.view.dlg;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * System-style alert with a title, a message and two buttons.
 */
public class DlgSys {

    /**
     * Shows the alert; a null listener just closes it on that button.
     */
    public static void show(Context context, int title, int message,
                            int negativeText, DialogInterface.OnClickListener negative,
                            int positiveText, DialogInterface.OnClickListener positive) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, negative)
                .setPositiveButton(positiveText, positive)
                .show();
    }
}
