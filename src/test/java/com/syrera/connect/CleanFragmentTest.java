/*
 * Drives MainActivity's clean tab under Robolectric. It covers the score ring and its hint,
 * detection that sizes .apk files written under external storage, and optimising that deletes
 * them. It also covers the storage-permission request and the size and random-number helpers in
 * Tool. The detection test grants write permission before launch and clicks the same button twice,
 * first to detect and then to optimise, and the button label follows each phase. Timed steps are
 * advanced with waitFor and idleFor, and one test runs the scan runnable by reflection after the
 * screen has closed.
 */
package com.syrera.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.syrera.connect.ui.activity.MainActivity;
import com.syrera.connect.ui.fragement.CleanFragment;
import com.syrera.connect.util.Tool;
import com.syrera.connect.view.dialog.FindWifiDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;

/**
 * The clean tab in MainActivity, with .apk files made under Robolectric's external storage.
 */
public class CleanFragmentTest extends AppTest {

    /**
     * Text views of the four result rows; each must be visible once detection has finished.
     */
    private static final int[] ROW_TEXTS = {R.id.tv_apk, R.id.tv_ad, R.id.tv_cache, R.id.tv_uninstall};

    @Test
    public void scoreShowsInRingWithHintOfItsBand() {
        MainActivity main = launchMain(R.id.tab_clean);
        int score = Integer.parseInt(text(main, R.id.tv_progress));
        assertTrue(score >= 40 && score <= 95);
        // Bands are below 60, 60 to 69, 70 to 85 and above 85; a score of 65, for example, fails
        // the first test and passes the second, so the hint must be the danger string.
        int band = score < 60 ? R.string.cation_more : score < 70 ? R.string.danger
                : score <= 85 ? R.string.caton : R.string.safe;
        assertEquals(main.getString(band), text(main, R.id.tv_hit));
    }

    @Test
    public void detectionFindsApksThenOptimisingDeletesThem() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Only a.apk and sub/deep/b.apk count, 1000 + 2000 = 3000 bytes: the scan reaches nested
        // folders but matches only the lower-case suffix, so c.APK and d.apk.txt stay out.
        File apk = file(new File(root, "a.apk"), 1000);
        File nestedApk = file(new File(root, "sub/deep/b.apk"), 2000);
        File upperCase = file(new File(root, "c.APK"), 5000);
        File other = file(new File(root, "d.apk.txt"), 4000);
        // Granted before launch; without it the click only asks for the permission, as the
        // permission test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = launchMain(R.id.tab_clean);
        View button = main.findViewById(R.id.btn_cleanAll);

        click(button);
        assertEquals("正在检测中", text(main, R.id.btn_cleanAll));
        waitFor(() -> main.findViewById(R.id.tv_apk).getVisibility() == View.VISIBLE);
        assertEquals(Tool.bytes2kb(3000), text(main, R.id.tv_apk));
        // Lets the remaining detection steps run, so every row and the uninstall title colour are
        // in their finished state before they are checked.
        idleFor(20000);
        for (int id : ROW_TEXTS) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertEquals(main.getResources().getColor(R.color.menu_navi_check),
                ((TextView) main.findViewById(R.id.tv_uninstall_title)).getCurrentTextColor());
        assertEquals("立即优化", text(main, R.id.btn_cleanAll));

        click(button);
        // The second click deletes at once, so the files are checked right away, while the score
        // and hint settle later.
        assertFalse(apk.exists() || nestedApk.exists());
        assertTrue(upperCase.exists() && other.exists());
        waitFor(() -> text(main, R.id.tv_hit).equals("清理完成，手机很健康"));
        int settled = Integer.parseInt(text(main, R.id.tv_progress));
        assertTrue(settled >= 92 && settled <= 95);
        assertEquals("立即检测", text(main, R.id.btn_cleanAll));
        assertEquals(main.getResources().getColor(R.color.gray),
                ((TextView) main.findViewById(R.id.tv_apk_title)).getCurrentTextColor());

        // Cleaning ends with a FindWifiDialog on screen, and its positive button must dismiss it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FindWifiDialog && dialog.isShowing());
        click(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void stepsAndWalkStopWithTheView() throws Exception {
        file(new File(Environment.getExternalStorageDirectory(), "a.apk"), 1000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = launchMain(R.id.tab_clean);
        FragmentManager manager = main.getSupportFragmentManager();
        Fragment clean = manager.findFragmentByTag("1");
        click(main.findViewById(R.id.btn_cleanAll));
        waitFor(() -> main.findViewById(R.id.tv_apk).getVisibility() == View.VISIBLE);

        // The view goes while the next steps wait, then a new one scans again.
        manager.beginTransaction().detach(clean).commitNow();
        idleFor(20000);
        manager.beginTransaction().attach(clean).commitNow();
        click(main.findViewById(R.id.btn_cleanAll));
        waitFor(() -> main.findViewById(R.id.tv_apk).getVisibility() == View.VISIBLE);

        // A walk still going when the screen closes posts nothing.
        closeActivities();
        // The scan runnable is an inner class whose only constructor parameter is its enclosing
        // fragment, so it is built by reflection with the old fragment and run directly; the test
        // passes if this throws nothing.
        Constructor<?> walk = Class.forName(CleanFragment.class.getName() + "$ApkScanRunnable")
                .getDeclaredConstructor(CleanFragment.class);
        walk.setAccessible(true);
        ((Runnable) walk.newInstance(clean)).run();
    }

    @Test
    public void withoutStoragePermissionClickOnlyAsksForIt() {
        MainActivity main = launchMain(R.id.tab_clean);
        click(main.findViewById(R.id.btn_cleanAll));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Request code 1 is the one the fragment's permission callback must match; the button
        // keeps its idle label because no scan starts.
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals("立即检测", text(main, R.id.btn_cleanAll));
    }

    @Test
    public void sizesReadAsPeopleReadThemAndRandomNumbersKeepTheirBounds() {
        assertEquals("512.00B", Tool.bytes2kb(512));
        assertEquals("1.50KB", Tool.bytes2kb(1536));
        assertEquals("5.00MB", Tool.bytes2kb(5L * 1024 * 1024));
        assertEquals("3.00GB", Tool.bytes2kb(3L * 1024 * 1024 * 1024));
        boolean sawMin = false;
        boolean sawMax = false;
        // With four possible values, a uniform draw would miss a given end in all 200 tries with
        // chance (3/4)^200, about 1e-25, so seeing both ends shows that both bounds are inclusive.
        for (int i = 0; i < 200; i++) {
            int value = Tool.createRandomNum(5, 8);
            assertTrue(value >= 5 && value <= 8);
            sawMin |= value == 5;
            sawMax |= value == 8;
        }
        assertTrue(sawMin && sawMax);
    }

    /**
     * Writes size zero bytes, first creating parent folders so nested paths such as sub/deep work;
     * folders that already exist are left as they are.
     */
    private static File file(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
