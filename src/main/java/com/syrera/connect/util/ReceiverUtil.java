/*
 * Registers and unregisters a WifiStateChangedReceiver for the Wi-Fi state and network state
 * actions, holding it in a static field between the two calls. Both calls need a context to
 * register or unregister with.
 */
package com.syrera.connect.util;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.syrera.connect.receiver.WifiStateChangedReceiver;

public class ReceiverUtil {

    private static WifiStateChangedReceiver sWifiReceiver;

    /**
     * Listens for the system's Wi-Fi state and network state broadcasts.
     */
    public static void registerReceiverForWIFI(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        sWifiReceiver = new WifiStateChangedReceiver();
        context.registerReceiver(sWifiReceiver, filter);
    }

    public static void unRegisterReceiverForWIFI(Context context) {
        // Called with no receiver held, as before any register or a second time, it does nothing;
        // clearing the field makes the next call skip.
        if (sWifiReceiver != null) {
            context.unregisterReceiver(sWifiReceiver);
            sWifiReceiver = null;
        }
    }
}
