/*
 * Reads a WiFi from the Intent extra "wifi" and shows its name over the one-line verdict from
 * getVerdict, in the shared text layout.
 */
package com.syrera.connect.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.syrera.connect.R;
import com.syrera.connect.ui.base.BaseActivity;
import com.syrera.connect.ui.entity.WiFi;
import com.syrera.connect.util.WifiUtils;

/**
 * Checks the WiFi in the Intent extra "wifi": an open network is unsafe, an encrypted one safe.
 */
public class NetSafeActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("安全检测");
        WiFi wiFi = (WiFi) getIntent().getSerializableExtra("wifi");
        TextView tvText = findViewById(R.id.tv_text);
        tvText.setText(wiFi.getWifiName() + "\n" + getVerdict(wiFi));
    }

    static String getVerdict(WiFi wiFi) {
        // The verdict rests only on the type: TYPE_OPEN is unsafe, and any other type counts as
        // safe and is named from WifiDetailActivity.ENCRYPT_NAMES. Type must therefore stay within
        // 0 to 2 to index that array; type 1, for example, is named WPA/WPA2.
        if (wiFi.getType() == WifiUtils.TYPE_OPEN) {
            return "不安全：该WiFi未加密，传输的数据可能被他人截取";
        }
        return "安全：该WiFi已加密（" + WifiDetailActivity.ENCRYPT_NAMES[wiFi.getType()] + "）";
    }
}
