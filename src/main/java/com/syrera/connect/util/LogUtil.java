/*
 * Writes debug messages to logcat under one fixed tag.
 */
package com.syrera.connect.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "SyreraConnect";

    public static void showLogcat(String msg) {
        Log.d(TAG, msg);
    }
}
