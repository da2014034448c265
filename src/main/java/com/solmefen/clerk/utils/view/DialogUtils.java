/*
 * Builds and shows a two-button alert dialog in one call and returns it, so the caller can dismiss
 * it later.
 */
package com.solmefen.clerk.utils.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 提示框
 */
public class DialogUtils {

    public static AlertDialog showAlert(Activity activity, String title, String message,
                                        String positiveText, DialogInterface.OnClickListener positive,
                                        String negativeText, DialogInterface.OnClickListener negative) {
        // show() both creates and displays the dialog. A null listener leaves its button only
        // closing the dialog.
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positive).setNegativeButton(negativeText, negative).show();
    }
}
