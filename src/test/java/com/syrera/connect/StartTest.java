/*
 * Walks through a first launch: the three-page guide, whose next buttons advance the pager until
 * the last page shows a start button, then MainActivity with its four tab fragments. A second
 * guide launch then forwards straight to MainActivity. Tab switching is checked through the
 * fragments' hidden flags, so tabs are shown and hidden rather than replaced.
 */
package com.syrera.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.syrera.connect.ui.activity.GuideActivity;
import com.syrera.connect.ui.activity.MainActivity;
import com.syrera.connect.ui.fragement.CeSuFragment;
import com.syrera.connect.ui.fragement.CleanFragment;
import com.syrera.connect.ui.fragement.SettingFragment;
import com.syrera.connect.ui.fragement.WifiFragment;

import org.junit.Test;

import java.util.List;

/**
 * The start as a new user has it; README's start command runs this test.
 */
public class StartTest extends AppTest {

    @Test
    public void firstStartGoesThroughGuideToMainAndLaterStartSkipsIt() {
        GuideActivity guide = launch(GuideActivity.class, null);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // Pages 0 and 1 hide the start button and advance the pager by one; page 2 is reached once
        // the loop ends.
        for (int page = 0; page < 2; page++) {
            assertEquals(View.GONE, pageView(guide, page).findViewById(R.id.iv_start).getVisibility());
            click(pageView(guide, page).findViewById(R.id.iv_next));
            assertEquals(page + 1, pager.getCurrentItem());
        }
        View start = pageView(guide, 2).findViewById(R.id.iv_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        click(start);
        assertTrue(guide.isFinishing());

        MainActivity main = launchNextStarted(guide, MainActivity.class);
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertEquals(4, tabs.size());
        assertTrue(tabs.get(0) instanceof WifiFragment);
        assertTrue(tabs.get(1) instanceof CleanFragment);
        assertTrue(tabs.get(2) instanceof CeSuFragment);
        assertTrue(tabs.get(3) instanceof SettingFragment);
        // The Wi-Fi tab starts visible; clicking the clean tab swaps the two hidden flags.
        assertFalse(tabs.get(0).isHidden());
        assertTrue(tabs.get(1).isHidden());

        click(main.findViewById(R.id.tab_clean));
        assertFalse(tabs.get(1).isHidden());
        assertTrue(tabs.get(0).isHidden());
        assertNotNull("a hidden tab keeps its views", tabs.get(0).getView());

        // The guide has already run once in this test, so this launch finishes at once and only
        // forwards.
        GuideActivity later = launch(GuideActivity.class, null);
        assertTrue(later.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    private static View pageView(GuideActivity guide, int page) {
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so a page is
        // found only after the pager has created it.
        Fragment fragment = guide.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_guide + ":" + page);
        return fragment.getView();
    }
}
