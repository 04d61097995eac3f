/*
 * Stand-in for the MSA device-identifier SDK's JLibrary, which no registry serves. It loads nothing.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
