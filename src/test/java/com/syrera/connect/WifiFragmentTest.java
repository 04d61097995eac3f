/*
 * Exercises MainActivity's Wi-Fi tab against Robolectric's WifiManager shadow. Scan results and
 * connection info are fixed in setUp, and system events are replayed as WIFI_STATE_CHANGED and
 * NETWORK_STATE_CHANGED broadcasts. Each broadcast is followed by an idle, and list checks wait a
 * few more seconds so the fragment's delayed refresh has run. The connection flag in Constant is
 * read back to confirm that the receiver saw each network change. Detail and safety screens are
 * reached through clicks and read from the started activity's text.
 */
package com.syrera.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syrera.connect.ui.activity.MainActivity;
import com.syrera.connect.ui.activity.NetSafeActivity;
import com.syrera.connect.ui.activity.WifiDetailActivity;
import com.syrera.connect.ui.entity.WiFi;
import com.syrera.connect.util.Constant;
import com.syrera.connect.util.WifiUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Wi-Fi tab in MainActivity; broadcasts that the test sends stand in for the system.
 */
public class WifiFragmentTest extends AppTest {

    private Context mContext;
    private WifiManager mWifiManager;

    @Before
    public void setUp() throws Exception {
        mContext = RuntimeEnvironment.getApplication();
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // Four results: Home with WPA2, one with an empty SSID, open Cafe, and Office with WEP;
        // the empty name is expected to be dropped from every list.
        shadowOf(mWifiManager).setScanResults(Arrays.asList(
                scan("Home", "[WPA2-PSK-CCMP][ESS]"),
                scan("", "[ESS]"),
                scan("Cafe", "[ESS]"),
                scan("Office", "[WEP][ESS]")));
        // The connected network matches the Home scan entry, and its IP, MAC and 72 Mbps link
        // speed are the values the detail screen must show.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(info).setMacAddress("02:00:00:aa:bb:cc");
        shadowOf(info).setLinkSpeed(72);
        shadowOf(mWifiManager).setConnectionInfo(info);
    }

    @Test
    public void openWifiHidesClosedLayoutAndListsNetworks() {
        // Wi-Fi starts off, so the closed layout is on screen before the button is pressed.
        mWifiManager.setWifiEnabled(false);
        MainActivity main = launchMain(R.id.tab_wifi);
        View closed = main.findViewById(R.id.layout_wifi_close);
        assertEquals(View.VISIBLE, closed.getVisibility());

        click(main.findViewById(R.id.btn_open_wifi));
        assertTrue(mWifiManager.isWifiEnabled());
        // Turning Wi-Fi on through the manager is not enough; the layout changes only when the
        // state broadcast arrives.
        sendWifiState(WifiManager.WIFI_STATE_ENABLED);
        assertEquals(View.GONE, closed.getVisibility());
        idleFor(3000);
        assertEquals(Arrays.asList("Home", "Cafe", "Office"), listedNames(main));
    }

    @Test
    public void connectedNetworkIsListedOnceAtTheTopAndDisconnectShowsHint() {
        MainActivity main = launchMain(R.id.tab_wifi);
        sendNetworkState(NetworkInfo.State.CONNECTED);
        assertTrue(Constant.isWifiConnection);
        idleFor(3000);
        // While connected, Home is listed once, after the other networks at position 2, and
        // carries the connected marker.
        assertEquals(Arrays.asList("Cafe", "Office", "Home"), listedNames(main));
        assertEquals("Home", text(main, R.id.tv_wifi_name));
        assertEquals("WIFI已连接", text(main, R.id.tv_wifi_status));
        TextView connectedItem = itemView(main, 2).findViewById(R.id.tv_connected);
        assertEquals(View.VISIBLE, connectedItem.getVisibility());

        sendNetworkState(NetworkInfo.State.DISCONNECTED);
        assertFalse(Constant.isWifiConnection);
        idleFor(3000);
        // After the disconnect Home returns to its scan order, and the hint is shown even though
        // the list has items.
        assertEquals("the network left is listed again", Arrays.asList("Home", "Cafe", "Office"), listedNames(main));
        TextView hint = main.findViewById(R.id.tv_recycler_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(main.getString(R.string.no_wifi_list), hint.getText().toString());

        // New scan results plus a click on the hint trigger a rescan; 4 seconds covers its delay,
        // and the list then holds only Library.
        shadowOf(mWifiManager).setScanResults(Arrays.asList(scan("Library", "[ESS]")));
        click(hint);
        idleFor(4000);
        assertEquals(Arrays.asList("Library"), listedNames(main));
    }

    @Test
    public void detailOpensForConnectedNetworkAndOtherItems() {
        MainActivity main = launchMain(R.id.tab_wifi);
        // Without a connection the detail link only shows a toast.
        click(main.findViewById(R.id.tv_wifi_look_detail));
        assertEquals("请连接WiFi", ShadowToast.getTextOfLatestToast());

        connect();
        click(main.findViewById(R.id.tv_wifi_look_detail));
        WifiDetailActivity detail = launchNextStarted(main, WifiDetailActivity.class);
        String shown = text(detail, R.id.tv_text);
        assertTrue(shown, shown.contains("Home") && shown.contains("WPA/WPA2") && shown.contains("72Mbps")
                && shown.contains("192.168.1.23") && shown.contains("02:00:00:aa:bb:cc"));

        // Item 1 is Office: its detail shows WEP but no IP, since only the connected network has
        // one.
        click(itemView(main, 1));
        shown = text(launchNextStarted(main, WifiDetailActivity.class), R.id.tv_text);
        assertTrue(shown, shown.contains("Office") && shown.contains("WEP") && !shown.contains("IP"));

        // Item 2 is the connected Home network: clicking it shows a toast and starts nothing.
        click(itemView(main, 2));
        assertEquals("已连接此WIFI", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void safetyCheckGivesVerdictFromEncryption() {
        MainActivity main = launchMain(R.id.tab_wifi);
        click(main.findViewById(R.id.tv_wifi_check_safe));
        assertEquals("请连接WiFi", ShadowToast.getTextOfLatestToast());

        connect();
        click(main.findViewById(R.id.tv_wifi_check_safe));
        String verdict = text(launchNextStarted(main, NetSafeActivity.class), R.id.tv_text);
        // Home is WPA2, so the verdict starts with its name, a newline and the safe word.
        assertTrue(verdict, verdict.startsWith("Home\n安全"));

        WiFi open = new WiFi();
        open.setWifiName("Cafe");
        open.setType(WifiUtils.TYPE_OPEN);
        // The screen also accepts a WiFi entity in the wifi extra; an open network gets the unsafe
        // verdict.
        Intent intent = new Intent(mContext, NetSafeActivity.class).putExtra("wifi", open);
        assertTrue(text(launch(NetSafeActivity.class, intent), R.id.tv_text).startsWith("Cafe\n不安全"));
    }

    @Test
    public void switchingWifiOffClearsListAndShowsClosedLayout() {
        MainActivity main = launchMain(R.id.tab_wifi);
        connect();
        // Disabling also clears the connection flag, empties the list and resets the status label.
        sendWifiState(WifiManager.WIFI_STATE_DISABLED);
        assertFalse(Constant.isWifiConnection);
        assertEquals(0, listedNames(main).size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_wifi_close).getVisibility());
        assertEquals("未连接", text(main, R.id.tv_wifi_status));
    }

    @Test
    public void rescanWithoutScanListOrAfterLeavingCrashesNothing() {
        // With no scan list at all, only the connected network is listed.
        shadowOf(mWifiManager).setScanResults(null);
        MainActivity main = launchMain(R.id.tab_wifi);
        connect();
        assertEquals(Arrays.asList("Home"), listedNames(main));

        sendNetworkState(NetworkInfo.State.DISCONNECTED);
        // Closing before the 3-second idle leaves the delayed rescan to run with no screen; the
        // test passes if nothing throws.
        closeActivities();
        idleFor(3000);
    }

    @Test
    public void encryptTypeIsReadFromCapabilities() {
        WifiUtils wifiUtils = WifiUtils.getInstance(mContext);
        assertEquals(WifiUtils.TYPE_WPA, wifiUtils.getEncryptType(scan("a", "[WPA-PSK-TKIP][ESS]")));
        // Both the WPA tag and an RSN-SAE tag map to TYPE_WPA; only a bare ESS tag is open.
        assertEquals(WifiUtils.TYPE_WPA, wifiUtils.getEncryptType(scan("b", "[RSN-SAE-CCMP][ESS]")));
        assertEquals(WifiUtils.TYPE_WEP, wifiUtils.getEncryptType(scan("c", "[WEP][ESS]")));
        assertEquals(WifiUtils.TYPE_OPEN, wifiUtils.getEncryptType(scan("d", "[ESS]")));
    }

    private void connect() {
        sendNetworkState(NetworkInfo.State.CONNECTED);
        idleFor(3000);
    }

    private void sendWifiState(int state) {
        mContext.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, state));
        idle();
    }

    private void sendNetworkState(NetworkInfo.State state) {
        // The detailed state is chosen to agree with the coarse state, and the info is typed
        // TYPE_WIFI with subtype 0 and marked available.
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        NetworkInfo info = ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state);
        mContext.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        idle();
    }

    private static ScanResult scan(String ssid, String capabilities) {
        // Every entry shares one BSSID, a -50 dBm level and 2412 MHz, so only the SSID and
        // capabilities vary between tests.
        return ShadowScanResult.newInstance(ssid, "02:00:00:00:00:01", capabilities, -50, 2412);
    }

    private static List<String> listedNames(MainActivity main) {
        RecyclerView recyclerView = main.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // Reads every adapter position, so each one must already have a bound view holder.
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            TextView name = itemView(main, i).findViewById(R.id.tv_name);
            names.add(name.getText().toString());
        }
        return names;
    }

    private static View itemView(MainActivity main, int position) {
        RecyclerView recyclerView = main.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // which would make this line throw a NullPointerException, so every item must fit in the
        // laid-out RecyclerView.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
