/*
 * Shows a fixed help text, the string resource issue_help, in the single-TextView layout
 * activity_text, under a title set in code.
 */
package com.syrera.connect.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.syrera.connect.R;
import com.syrera.connect.ui.base.BaseActivity;

/**
 * 常见问题与帮助
 */
public class IssueHelpActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("常见问题与帮助");
        // NetSafeActivity and WifiDetailActivity use the same layout and fill the same view.
        TextView tvText = findViewById(R.id.tv_text);
        tvText.setText(R.string.issue_help);
    }
}
