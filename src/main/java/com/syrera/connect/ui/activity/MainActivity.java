/*
 * Builds the four tab fragments once, all in the same container fl_content under the tags "0" to
 * "3", and switches between them by showing one and hiding the rest. initWidget creates or
 * recovers the fragments and shows tab 0; initClick wires each tab view to showTab. The TAB_IDS
 * order gives the index used for the fragment tags, the mFragments slots and newFragment's cases,
 * so the three must stay in step.
 */
package com.syrera.connect.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.syrera.connect.R;
import com.syrera.connect.ui.base.BaseActivity;
import com.syrera.connect.ui.fragement.CeSuFragment;
import com.syrera.connect.ui.fragement.CleanFragment;
import com.syrera.connect.ui.fragement.SettingFragment;
import com.syrera.connect.ui.fragement.WifiFragment;

/**
 * Four tabs: Wi-Fi, clean, speed test and settings. A tab shows its fragment and hides the
 * others, so a hidden one keeps running and keeps its views.
 */
public class MainActivity extends BaseActivity {

    /**
     * The order fixes each tab's index: 0 Wi-Fi, 1 clean, 2 speed test, 3 settings.
     */
    private static final int[] TAB_IDS = {R.id.tab_wifi, R.id.tab_clean, R.id.tab_cesu, R.id.tab_setting};
    /**
     * One slot per tab, filled in initWidget before any showTab call reads it.
     */
    private final Fragment[] mFragments = new Fragment[TAB_IDS.length];

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // After a restart the fragment manager has brought the tabs back under their tags.
            mFragments[i] = manager.findFragmentByTag(String.valueOf(i));
            if (mFragments[i] == null) {
                mFragments[i] = newFragment(i);
                // The index doubles as the tag, so a re-created activity finds this same fragment
                // instead of adding a second copy.
                transaction.add(R.id.fl_content, mFragments[i], String.valueOf(i));
            }
        }
        // commitNow attaches the fragments before showTab's transaction, so show and hide act on
        // fragments already added.
        transaction.commitNow();
        // Always opens on tab 0, even after a restart that had another tab showing.
        showTab(0);
    }

    @Override
    protected void initClick() {
        super.initClick();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Copied to a final local so that each lambda keeps its own index.
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showTab(index));
        }
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return new WifiFragment();
            case 1:
                return new CleanFragment();
            case 2:
                return new CeSuFragment();
            // Any index other than 0 to 2 gets the settings fragment.
            default:
                return new SettingFragment();
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            TextView tab = findViewById(TAB_IDS[i]);
            // The chosen tab's label takes menu_navi_check and every other label gray.
            tab.setTextColor(ContextCompat.getColor(this, i == index ? R.color.menu_navi_check : R.color.gray));
            if (i == index) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
        }
        // A plain commit runs later on the main looper, so visibility changes on the next pass
        // rather than right here.
        transaction.commit();
    }
}
