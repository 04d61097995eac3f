package com.syrera.connect.ui.eventBus;

/**
 * Wi-Fi 启用
 */
public class WifiEnabled {
}
