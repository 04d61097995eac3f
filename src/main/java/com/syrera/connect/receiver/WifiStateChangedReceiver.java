/*
 * Registered through ReceiverUtil.registerReceiverForWIFI for two actions, Wi-Fi radio state and
 * network state, and splits on the action. Radio changes only report on and off. Network changes
 * set the shared static flag before posting, so a subscriber that reads Constant.isWifiConnection
 * while handling the event already sees the new value.
 */
package com.syrera.connect.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.syrera.connect.ui.eventBus.WifiConnection;
import com.syrera.connect.ui.eventBus.WifiDisabled;
import com.syrera.connect.ui.eventBus.WifiDisconnection;
import com.syrera.connect.ui.eventBus.WifiEnabled;
import com.syrera.connect.util.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns the system's Wi-Fi broadcasts into the ui.eventBus events and keeps
 * Constant.isWifiConnection in step with the connection.
 */
public class WifiStateChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing extra reads as UNKNOWN, which posts nothing, as do the ENABLING and
            // DISABLING steps in between.
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            if (state == WifiManager.WIFI_STATE_ENABLED) {
                EventBus.getDefault().post(new WifiEnabled());
            } else if (state == WifiManager.WIFI_STATE_DISABLED) {
                // Only disabling clears the flag here; enabling leaves it as it was until a
                // CONNECTED network broadcast sets it.
                Constant.isWifiConnection = false;
                EventBus.getDefault().post(new WifiDisabled());
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // Without network info there is no state to read, so the broadcast is dropped.
            if (info == null) {
                return;
            }
            // Other states, such as CONNECTING or SUSPENDED, leave the flag alone and post no
            // event.
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                Constant.isWifiConnection = true;
                EventBus.getDefault().post(new WifiConnection());
            } else if (info.getState() == NetworkInfo.State.DISCONNECTED) {
                Constant.isWifiConnection = false;
                EventBus.getDefault().post(new WifiDisconnection());
            }
        }
    }
}
