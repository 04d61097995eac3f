package com.syrera.connect.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiUtils {

    /**
     * Encryption types returned by getEncryptType.
     */
    public static final int TYPE_OPEN = 0;
    public static final int TYPE_WPA = 1;
    public static final int TYPE_WEP = 2;

    private final WifiManager mWifiManager;

    private WifiUtils(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtils getInstance(Context context) {
        return new WifiUtils(context);
    }

    public boolean isWIFIEnable() {
        return mWifiManager.isWifiEnabled();
    }

    /**
     * Asks the system to switch Wi-Fi on; returns whether the request was taken.
     */
    public boolean enableWIFI() {
        return mWifiManager.setWifiEnabled(true);
    }

    /**
     * Starts a scan and returns the latest scan results.
     */
    public List<ScanResult> startScanWifi() {
        mWifiManager.startScan();
        return mWifiManager.getScanResults();
    }

    public WifiInfo getConnectionInfo() {
        return mWifiManager.getConnectionInfo();
    }

    /**
     * The encryption read from the capabilities, such as "[WPA2-PSK-CCMP][ESS]".
     */
    public int getEncryptType(ScanResult scanResult) {
        String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
        if (capabilities.contains("WPA") || capabilities.contains("RSN") || capabilities.contains("SAE")) {
            return TYPE_WPA;
        }
        if (capabilities.contains("WEP")) {
            return TYPE_WEP;
        }
        return TYPE_OPEN;
    }
}
