/*
 * Lays out one WiFi from the Intent extra "wifi" as labelled lines in the shared text view, titled
 * with its name. The connected network also gets lines for speed, IP and MAC.
 */
package com.syrera.connect.ui.activity;

import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import com.syrera.connect.R;
import com.syrera.connect.ui.base.BaseActivity;
import com.syrera.connect.ui.entity.WiFi;

/**
 * Shows the WiFi in the Intent extra "wifi"; the connected one also with speed, IP and MAC.
 */
public class WifiDetailActivity extends BaseActivity {

    /**
     * Indexed by WifiUtils' encryption types: TYPE_OPEN 0, TYPE_WPA 1, TYPE_WEP 2. NetSafeActivity
     * reads it too.
     */
    static final String[] ENCRYPT_NAMES = {"无加密", "WPA/WPA2", "WEP"};

    @Override
    protected int getContentId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        WiFi wiFi = (WiFi) getIntent().getSerializableExtra("wifi");
        setTitle(wiFi.getWifiName());
        StringBuilder text = new StringBuilder()
                .append("名称：").append(wiFi.getWifiName())
                .append("\n信号强度：").append(wiFi.getLevel()).append("dBm")
                .append("\n加密方式：").append(ENCRYPT_NAMES[wiFi.getType()]);
        // Speed, IP and MAC are only filled in for the connected network, so the other entries
        // skip those lines.
        if (wiFi.isConnection()) {
            text.append("\n连接速度：").append(wiFi.getSpeed()).append("Mbps")
                    .append("\nIP地址：").append(Formatter.formatIpAddress(wiFi.getIp()))
                    .append("\nMAC地址：").append(wiFi.getMac());
        }
        TextView tvText = findViewById(R.id.tv_text);
        tvText.setText(text);
    }
}
