package com.syrera.connect.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A plain progress dialog that shows the message while the Wi-Fi screen waits.
 */
public class UploadStateDialog extends ProgressDialog {

    public UploadStateDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
