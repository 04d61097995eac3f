package com.syrera.connect.view.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

/**
 * Shown after optimising; its button calls the listener, then the dialog closes.
 */
public class FindWifiDialog extends AlertDialog {

    public FindWifiDialog(Activity activity, OnSureListener listener) {
        super(activity);
        setMessage("手机已优化完成，观看视频领取免费WiFi加速");
        setButton(BUTTON_POSITIVE, "立即领取", (dialog, which) -> listener.onSure());
    }

    public interface OnSureListener {
        void onSure();
    }
}
