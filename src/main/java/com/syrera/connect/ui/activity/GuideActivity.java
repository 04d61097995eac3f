/*
 * Decides at launch whether to show the guide: once the preference IS_FIRST_START is true, every
 * later start goes straight to MainActivity. On the first start it sets that flag at once, then
 * shows a three-page pager of GuideFragments. It also subscribes to the EventBus, so that each
 * GuideEvent moves the pager one page forward.
 */
package com.syrera.connect.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.syrera.connect.R;
import com.syrera.connect.ad.util.SharedPreUtils;
import com.syrera.connect.ui.base.BaseActivity;
import com.syrera.connect.ui.event.GuideEvent;
import com.syrera.connect.ui.fragement.GuideFragment;
import com.syrera.connect.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: three guide pages on the first start, MainActivity at once on a later one.
 */
public class GuideActivity extends BaseActivity {

    private ViewPager mViewPager;

    @Override
    protected int getContentId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Default false means a fresh install shows the guide; finish removes this screen so that
        // Back doesn't return to it.
        if (SharedPreUtils.getInstance().getBoolean(Constant.IS_FIRST_START, false)) {
            startActivity(MainActivity.class);
            finish();
            return;
        }
        // Written before the pages are shown, so leaving the guide early still skips it next time.
        SharedPreUtils.getInstance().putBoolean(Constant.IS_FIRST_START, true);
        EventBus.getDefault().register(this);
        mViewPager = findViewById(R.id.vp_guide);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                // Each page learns its index, 0, 1 or 2, from the "type" argument.
                bundle.putInt("type", position);
                GuideFragment fragment = new GuideFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(GuideEvent event) {
        // On the last page, index 2, this asks for item 3, past the end; ViewPager clamps it to
        // the last page, so the page stays.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The early-return path finishes without registering, so unregister only runs when
        // registration happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
