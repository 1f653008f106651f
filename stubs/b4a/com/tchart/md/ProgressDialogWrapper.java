// Stand-in for the material-dialogs library's ProgressDialogWrapper: shows an android.app.ProgressDialog.
package com.tchart.md;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ProgressDialogWrapper {
    private BA ba;
    private ProgressDialog dialog;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
    }

    /**
     * Shows a dialog with a title, a message and, when buttonText is not empty, a button that closes it;
     * style is ProgressDialog.STYLE_SPINNER (0) or STYLE_HORIZONTAL (1).
     */
    public void Show(String title, String message, String buttonText, boolean cancelable, int style, boolean indeterminate) {
        Dismiss();
        dialog = new ProgressDialog(ba.activity != null ? ba.activity : ba.context);
        if (title.length() > 0)
            dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setProgressStyle(style);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        if (buttonText.length() > 0)
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, buttonText, (DialogInterface.OnClickListener) null);
        dialog.show();
    }

    public void Dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = null;
    }
}
