package com.syrera.connect.ui.eventBus;

/**
 * Wi-Fi 连接
 */
public class WifiConnection {
}
