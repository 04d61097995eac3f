/*
 * Stand-in for the ad SDK's ADHelper, which no registry serves. It shows no ads: the banner and
 * info calls put a plain labelled placeholder into the container, and a "video" is taken as
 * played and closed at once.
 */
package com.by.zhangying.adhelper;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.zhangying.adhelper.helper.RewardVideoHelper;

public class ADHelper {

    private static final ADHelper sInstance = new ADHelper();
    private TextView mBanner;

    public static ADHelper getInstance() {
        return sInstance;
    }

    public void showBannerAD(Activity activity, ViewGroup container) {
        mBanner = placeholder(activity, container, "广告位（横幅）");
    }

    public void destroyBannerAD() {
        if (mBanner != null && mBanner.getParent() != null) {
            ((ViewGroup) mBanner.getParent()).removeView(mBanner);
        }
        mBanner = null;
    }

    public void showInfoAD(Activity activity, ViewGroup container, int type) {
        placeholder(activity, container, "广告位（信息流）");
    }

    public void showLeftInfoAD(Activity activity, ViewGroup container, int type) {
        placeholder(activity, container, "广告位（左图信息流）");
    }

    public void showVideoAD(Activity activity, RewardVideoHelper.OnRewardVideoListener listener) {
        listener.onVideoClose();
    }

    private TextView placeholder(Activity activity, ViewGroup container, String label) {
        TextView view = new TextView(activity);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (56 * activity.getResources().getDisplayMetrics().density));
        view.setBackgroundColor(0xFFFFF3E0);
        view.setTextColor(0xFF6D4C41);
        container.removeAllViews();
        container.addView(view);
        return view;
    }
}
