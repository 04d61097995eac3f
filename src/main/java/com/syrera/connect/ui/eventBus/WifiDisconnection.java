package com.syrera.connect.ui.eventBus;

/**
 * Wi-Fi 未连接
 */
public class WifiDisconnection {
}
