package com.syrera.connect.util;

public class Constant {

    /**
     * Kept by WifiStateChangedReceiver: true while Wi-Fi is connected.
     */
    public static boolean isWifiConnection = false;

    /**
     * The byte count at which the speed needle stands at 180°.
     */
    public static float totalBytes = 10 * 1024 * 1024F;

    /**
     * SharedPreferences key, stored true once the guide has been shown.
     */
    public static final String IS_FIRST_START = "is_first_start";

    /**
     * Where Tool.delayTime measures the network delay with one TCP connect.
     */
    public static String DELAY_HOST = "www.baidu.com";
    public static int DELAY_PORT = 80;
}
