package com.syrera.connect.ui.eventBus;

/**
 * Wi-Fi 禁用
 */
public class WifiDisabled {
}
