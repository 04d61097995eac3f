package com.syrera.connect.view.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

/**
 * Asks the message with a sure and a cancel button; either calls the listener and closes.
 */
public class CommondDialog extends AlertDialog {

    public CommondDialog(Activity activity, String message, OnClickListener listener) {
        super(activity);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> listener.onSure());
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> listener.onCancel());
    }

    public interface OnClickListener {
        void onSure();

        void onCancel();
    }
}
