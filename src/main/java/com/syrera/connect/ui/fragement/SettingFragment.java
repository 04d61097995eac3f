/*
 * Builds the settings screen from the fragment_setting layout and, once data setup runs, asks
 * ADHelper to fill the frame_ad container. Taps on the bound rows are turned into activity
 * launches. The issue row opens IssueHelpActivity, while the user and yinsi rows both open
 * WebActivity and differ only in the title and flg extras they pass.
 */
package com.syrera.connect.ui.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.by.zhangying.adhelper.ADHelper;
import com.syrera.connect.R;
import com.syrera.connect.ui.activity.IssueHelpActivity;
import com.syrera.connect.ui.activity.WebActivity;
import com.syrera.connect.ui.base.BaseFragment;

public class SettingFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.ll_collection)
    RelativeLayout llCollection;
    @BindView(R.id.ll_yinsi)
    RelativeLayout llYinsi;
    @BindView(R.id.ll_user)
    RelativeLayout llUser;
    @BindView(R.id.ll_issue)
    RelativeLayout llIssue;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.frame_ad)
    FrameLayout frameAd;

    @Override
    protected int getContentId() {
        return R.layout.fragment_setting;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // frameAd must already be bound when this runs, because it is the container handed to
        // ADHelper.
        ADHelper.getInstance().showInfoAD(getActivity(), frameAd, 0);

    }

    @OnClick({R.id.ll_issue, R.id.ll_user, R.id.ll_yinsi, R.id.ll_collection})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_issue:
                //常见问题与帮助
                intent = new Intent(getContext(), IssueHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_user:
                intent = new Intent(getContext(), WebActivity.class);
                // WebActivity gets both a display title and an int flg. This row sends flg 2 and
                // the yinsi row sends flg 1, so the two cases differ only in these extras.
                intent.putExtra("title", "用户协议");
                intent.putExtra("flg", 2); //用户协议
                startActivity(intent);
                break;
            case R.id.ll_yinsi:
                intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", "隐私声明");
                intent.putExtra("flg", 1); //隐私声明
                startActivity(intent);
                break;
        }
    }


}
