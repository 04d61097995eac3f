/*
 * Keeps boolean flags in the app's private preferences file through one shared instance, looking
 * the file up from BaseApplication's context on every call instead of holding it.
 */
package com.syrera.connect.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrera.connect.ui.base.BaseApplication;

public class SharedPreUtils {

    private static final String NAME = "syrera_connect";
    private static final SharedPreUtils sInstance = new SharedPreUtils();

    public static SharedPreUtils getInstance() {
        return sInstance;
    }

    private SharedPreferences getPreferences() {
        return BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply returns before the disk write ends, but later reads in this process already see
        // the new value.
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
