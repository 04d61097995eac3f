package com.syrera.connect.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.syrera.connect.R;
import com.syrera.connect.ui.base.BaseActivity;

/**
 * Shows the Intent's "title" and, by "flg", the privacy statement (1) or the user agreement (2)
 * from the app's assets.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        String page = getIntent().getIntExtra("flg", 1) == 2 ? "agreement.html" : "privacy.html";
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl("file:///android_asset/" + page);
    }
}
