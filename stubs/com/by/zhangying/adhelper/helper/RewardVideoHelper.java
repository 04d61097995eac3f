/*
 * Stand-in for the ad SDK's RewardVideoHelper: only the listener that ADHelper.showVideoAD calls.
 */
package com.by.zhangying.adhelper.helper;

public class RewardVideoHelper {

    public interface OnRewardVideoListener {
        void onVideoClose();
    }
}
