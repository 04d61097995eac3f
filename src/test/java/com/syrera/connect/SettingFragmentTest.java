/*
 * Checks the settings tab's rows. The help row opens IssueHelpActivity with the help text, and the
 * agreement and privacy rows each open WebActivity on a bundled HTML asset. The info-ad slot gets
 * one placeholder view.
 */
package com.syrera.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syrera.connect.ui.activity.IssueHelpActivity;
import com.syrera.connect.ui.activity.MainActivity;
import com.syrera.connect.ui.activity.WebActivity;

import org.junit.Test;

import java.io.InputStream;

/**
 * The settings tab in MainActivity.
 */
public class SettingFragmentTest extends AppTest {

    @Test
    public void helpRowOpensTheQuestionsAndAnswers() {
        MainActivity main = launchMain(R.id.tab_setting);
        click(main.findViewById(R.id.ll_issue));
        IssueHelpActivity help = launchNextStarted(main, IssueHelpActivity.class);
        assertEquals(help.getString(R.string.issue_help), text(help, R.id.tv_text));
    }

    @Test
    public void agreementAndPrivacyRowsOpenTheirDocuments() throws Exception {
        MainActivity main = launchMain(R.id.tab_setting);
        assertDocument(main, R.id.ll_user, "用户协议", "agreement.html");
        assertDocument(main, R.id.ll_yinsi, "隐私声明", "privacy.html");
    }

    @Test
    public void infoAdPlaceholderShowsInFrameAd() {
        MainActivity main = launchMain(R.id.tab_setting);
        // Fragment index 3 is the settings tab in MainActivity's fixed order; ADHelper's
        // placeholder clears the container before adding one TextView, so the count is exactly
        // one.
        ViewGroup frameAd = main.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.frame_ad);
        assertEquals(1, frameAd.getChildCount());
        assertTrue(frameAd.getChildAt(0) instanceof TextView);
    }

    private void assertDocument(MainActivity main, int row, String title, String page) throws Exception {
        click(main.findViewById(row));
        WebActivity web = launchNextStarted(main, WebActivity.class);
        assertEquals(title, web.getTitle().toString());
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/" + page, shadowOf(webView).getLastLoadedUrl());
        try (InputStream document = web.getAssets().open(page)) {
            assertTrue(new String(document.readAllBytes(), "UTF-8").contains(title));
        }
    }
}
