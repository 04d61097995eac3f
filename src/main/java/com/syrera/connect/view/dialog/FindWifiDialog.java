package com.syrera.connect.view.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

/**
 * Shown after optimising; its button calls the listener, then the dialog closes.
 */
public class FindWifiDialog extends AlertDialog {

    public FindWifiDialog(Activity activity, OnSureListener listener) {
        super(activity);
        setMessage("优化完成，观看一段视频，发现更多附近的WiFi");
        setButton(BUTTON_POSITIVE, "观看视频", (dialog, which) -> listener.onSure());
    }

    public interface OnSureListener {
        void onSure();
    }
}
