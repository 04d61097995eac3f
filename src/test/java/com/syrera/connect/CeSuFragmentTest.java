/*
 * Drives the speed test tab through MainActivity with Robolectric. Without Wi-Fi a click only
 * toasts. With Constant.isWifiConnection set, the confirm dialog starts a run that shows the
 * delay, then upload, then download, and ends by restoring the button label. The delay is timed
 * against a ServerSocket opened on a free local port, so no outside network is needed. Work from
 * other threads is awaited with waitFor, and the static Constant fields changed here are put back
 * after each test.
 */
package com.syrera.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.syrera.connect.ui.activity.MainActivity;
import com.syrera.connect.util.Constant;
import com.syrera.connect.util.Tool;
import com.syrera.connect.view.dialog.CommondDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/**
 * The speed test tab in MainActivity; the delay is measured against a socket on this machine.
 */
public class CeSuFragmentTest extends AppTest {

    /**
     * Captured when JUnit builds the instance for a test, before the test points the delay at this
     * machine.
     */
    private final String mDelayHost = Constant.DELAY_HOST;
    private final int mDelayPort = Constant.DELAY_PORT;

    @After
    public void restoreDelayServer() {
        Constant.DELAY_HOST = mDelayHost;
        Constant.DELAY_PORT = mDelayPort;
    }

    @Test
    public void withoutWifiNothingStarts() {
        MainActivity main = launchMain(R.id.tab_cesu);
        click(main.findViewById(R.id.btn_cesu));
        // isWifiConnection is false here, as AppTest's @After resets it after every test.
        assertEquals("请连接一个WIFI", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("开始测速", text(main, R.id.btn_cesu));
    }

    @Test
    public void speedTestShowsDelayUploadAndDownloadAndIgnoresClicksWhileRunning() throws Exception {
        Constant.isWifiConnection = true;
        MainActivity main = launchMain(R.id.tab_cesu);
        View button = main.findViewById(R.id.btn_cesu);
        click(button);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CommondDialog);
        // Cancel closes the dialog and leaves the button on its idle label.
        click(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(ask.isShowing());
        assertEquals("开始测速", text(main, R.id.btn_cesu));

        startAndWaitForDelay(main);
        // Only the digits and the ms suffix are checked, as the measured time varies.
        assertTrue(text(main, R.id.tv_delay).matches("\\d+ms"));

        Dialog shown = ShadowDialog.getLatestDialog();
        click(button);
        assertSame("no dialog while the test runs", shown, ShadowDialog.getLatestDialog());

        waitFor(() -> text(main, R.id.tv_upload).endsWith("/s"));
        String upload = text(main, R.id.tv_upload);
        assertTrue(upload, upload.matches("\\d+\\.\\d{2}(B|KB|MB)/s"));
        // The needle has stopped at the angle of the speed shown.
        float rotation = main.findViewById(R.id.iv_zhizhen).getRotation();
        // The rotation is mapped back to bytes on the needle's scale, where 180° stands for
        // Constant.totalBytes: 90° gives 5242880 bytes, shown as "5.00MB/s".
        assertEquals(upload, Tool.bytes2kb(Math.round((double) rotation / 180 * Constant.totalBytes)) + "/s");

        waitFor(() -> text(main, R.id.tv_download).endsWith("/s"));
        assertTrue(text(main, R.id.tv_download).matches("\\d+\\.\\d{2}(B|KB|MB)/s"));
        // Download is shown while the run still goes on; the button only returns to its idle label
        // after a later step.
        assertEquals("正在测速中", text(main, R.id.btn_cesu));
        waitFor(() -> text(main, R.id.btn_cesu).equals("开始测速"));
    }

    @Test
    public void leavingDuringATestStopsItsSteps() throws Exception {
        Constant.isWifiConnection = true;
        startAndWaitForDelay(launchMain(R.id.tab_cesu));
        // Closes the activity while the test is running; the base @After closes the same
        // controllers again afterwards.
        closeActivities();
        // Forty seconds of looper time run every step still queued; the test passes only if none
        // of them throws once the screen is gone.
        idleFor(40000);
    }

    /** Starts a test through the dialog, the delay timed against a socket on this machine. */
    private static void startAndWaitForDelay(MainActivity main) throws Exception {
        // Port 0 lets the system pick a free port, and a listening socket completes the TCP
        // handshake without accept, so the connect in Tool.delayTime succeeds.
        try (ServerSocket server = new ServerSocket(0)) {
            Constant.DELAY_HOST = "127.0.0.1";
            Constant.DELAY_PORT = server.getLocalPort();
            click(main.findViewById(R.id.btn_cesu));
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
            assertEquals("正在测速中", text(main, R.id.btn_cesu));
            // The wait stays inside the try so that the server is still open while the delay is
            // measured; it closes once tv_delay shows.
            waitFor(() -> main.findViewById(R.id.tv_delay).getVisibility() == View.VISIBLE);
        }
    }
}
