/*
 * Drives the Wi-Fi home screen: it shows the current connection, lists nearby networks, and opens
 * the detail or safety screen for a network. initData registers a Wi-Fi receiver through
 * ReceiverUtil and subscribes to EventBus, and state changes arrive as events on the main thread.
 * The enabled, connected and disconnected events post a delayed HANDLER_FIND_LIST message. When
 * Wi-Fi is on, the handler first refreshes mConnectionInfo and connectSsid and then rebuilds
 * wiFiList from a scan, an order the list step depends on. Clicks read the same shared fields, and
 * onDestroy unregisters everything and drops queued messages.
 */
package com.syrera.connect.ui.fragement;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrera.connect.R;
import com.syrera.connect.ad.util.SharedPreUtils;
import com.syrera.connect.receiver.WifiStateChangedReceiver;
import com.syrera.connect.ui.activity.NetSafeActivity;
import com.syrera.connect.ui.activity.WifiDetailActivity;
import com.syrera.connect.ui.adapter.WifiListAdapter;
import com.syrera.connect.ui.base.BaseFragment;
import com.syrera.connect.ui.entity.WiFi;
import com.syrera.connect.ui.eventBus.WifiConnection;
import com.syrera.connect.ui.eventBus.WifiDisabled;
import com.syrera.connect.ui.eventBus.WifiDisconnection;
import com.syrera.connect.ui.eventBus.WifiEnabled;
import com.syrera.connect.util.Constant;
import com.syrera.connect.util.LogUtil;
import com.syrera.connect.util.ReceiverUtil;
import com.syrera.connect.util.WifiUtils;
import com.syrera.connect.view.dialog.UploadStateDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiFragment extends BaseFragment {

    @BindView(R.id.tv_wifi_status)
    TextView tvWifiStatus;  //wifi连接状态
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;   //当前连接的wifi名
    @BindView(R.id.tv_wifi_look_detail)
    TextView tvWifiLookDetail;  //查看详情
    @BindView(R.id.tv_wifi_check_safe)
    TextView tvWifiCheckSafe;  //监测安全


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;  //wifi列表
    @BindView(R.id.tv_recycler_hint)
    TextView tvRecyclerHint;   //wifi列表为空的时候显示,点击重试
    @BindView(R.id.btn_open_wifi)
    Button btnOpenWifi;   //打开WiFi按钮
    @BindView(R.id.layout_wifi_close)
    LinearLayout layoutWifiClose;  //wifi关闭状态的布局

    private WifiListAdapter mWifiListAdapter;
    /**
     * The what code of every delayed refresh message. Several can be queued at once, and each one
     * runs a full refresh.
     */
    private final int HANDLER_FIND_LIST = 3;  //刷新列表
    private UploadStateDialog mUploadStateDialog;
    private WifiStateChangedReceiver mWifiStateChangedReceiver;
    private ScanResult mScanResult;  //自己手机连接的WIFI的扫描结果
    private WifiInfo mConnectionInfo = null; //当前已连接的Wifi
    /**
     * Held without surrounding quotes and set to an empty string when not connected, so it can be
     * compared directly with ScanResult.SSID and list entry names.
     */
    private String connectSsid;  //当前已连接的Wifi
    List<ScanResult> resultList;
    /**
     * True from a WifiDisabled event until the next WifiEnabled event; while it is set, disconnect
     * events schedule no refresh.
     */
    private boolean isClose = false;
    /**
     * Replaced, not cleared, by each updateWifiList. The item click listener reads this field, so
     * its positions refer to the list last given to the adapter.
     */
    private ArrayList<WiFi> wiFiList = new ArrayList<>();
    private WifiUtils mWifiUtils;


    @Override
    protected int getContentId() {
        return R.layout.fragment_wifi;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //注册广播监听wifi状态
        ReceiverUtil.registerReceiverForWIFI(getContext());
        EventBus.getDefault().register(this);
        mWifiUtils = WifiUtils.getInstance(getContext());

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // mWifiUtils is assigned in initData, so this relies on initData running before
        // initWidget. When Wi-Fi is off, the closed-state layout is shown and the list stays empty
        // until an event schedules a refresh.
        if (mWifiUtils.isWIFIEnable()) {
            LogUtil.showLogcat("wifi可用");
        } else {
            //wifi 当前是关闭状态
            layoutWifiClose.setVisibility(View.VISIBLE);
        }
        initAdapter();
    }

    @OnClick({R.id.tv_wifi_look_detail, R.id.tv_wifi_check_safe, R.id.tv_recycler_hint, R.id.btn_open_wifi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wifi_look_detail:
                //查看详情
                if (mConnectionInfo != null) {
                    // If the last scan did not include the connected network, the WiFi built here
                    // falls back to level 40 and WPA, like the connected list entry, and takes its
                    // name from connectSsid.
                    WiFi wiFi = new WiFi();
                    // mScanResult is set only by updateWifiList, on each scan, to the entry whose
                    // SSID equals connectSsid, or null if there is none.
                    if (mScanResult == null) {
                        //使用默认值
                        wiFi.setLevel(40);
                        wiFi.setType(WifiUtils.TYPE_WPA);
                        wiFi.setWifiName(connectSsid);
                    } else {
                        wiFi.setLevel(mScanResult.level);
                        wiFi.setWifiName(mScanResult.SSID);
                        int encryptType = WifiUtils.getInstance(getContext()).getEncryptType(mScanResult);
                        wiFi.setType(encryptType);
                    }
                    wiFi.setConnection(true);
                    // Speed, IP and MAC come from the WifiInfo stored at the last refresh, not
                    // from a new query, so they show the state at that refresh.
                    wiFi.setSpeed(mConnectionInfo.getLinkSpeed());
                    wiFi.setIp(mConnectionInfo.getIpAddress());
                    wiFi.setMac(mConnectionInfo.getMacAddress());
                    openWifiDetailActivity(wiFi);
                } else {
                    Toast.makeText(getContext(), "请连接WiFi", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_wifi_check_safe:
                //监测安全
                if (mConnectionInfo != null) {
                    WiFi wiFi = new WiFi();
                    if (mScanResult == null) {
                        //使用默认值
                        wiFi.setLevel(40);
                        wiFi.setType(WifiUtils.TYPE_WPA);
                        wiFi.setWifiName(connectSsid);
                    } else {
                        wiFi.setLevel(mScanResult.level);
                        wiFi.setWifiName(mScanResult.SSID);
                        int encryptType = WifiUtils.getInstance(getContext()).getEncryptType(mScanResult);
                        wiFi.setType(encryptType);
                    }
                    wiFi.setConnection(true);
                    wiFi.setSpeed(mConnectionInfo.getLinkSpeed());
                    wiFi.setIp(mConnectionInfo.getIpAddress());
                    wiFi.setMac(mConnectionInfo.getMacAddress());
                    // The safety screen gets the same kind of WiFi object the detail screen does,
                    // under the same "wifi" extra key.
                    Intent intent = new Intent(getContext(), NetSafeActivity.class);
                    intent.putExtra("wifi", wiFi);
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "请连接WiFi", Toast.LENGTH_SHORT).show();
                }

                break;
            // Only when the hint shows the no_wifi_list text does a tap retry: after 4000 ms it
            // scans again. Any other hint text makes the tap do nothing.
            case R.id.tv_recycler_hint:
                //WiFi 列表
                if (tvRecyclerHint.getText().toString().equals(getResources().getString(R.string.no_wifi_list))) {
                    //这种状态说明wifi是开启的
                    showUpload("努力搜索中...");
                    mHandler.sendEmptyMessageDelayed(HANDLER_FIND_LIST, 4000);

                }
                break;
            // The result of enableWIFI decides whether the progress dialog is shown. The later
            // WifiEnabled event hides that dialog and starts the first scan.
            case R.id.btn_open_wifi:
                //开启WiFi
                if (mWifiUtils.enableWIFI()) {
                    showUpload("正在开启WiFi");
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(WifiEnabled event) {
        //WIFI完全开启
        LogUtil.showLogcat("WifiActivity WIFI完全开启");
        isClose = false;
        // Any earlier dialog, such as the one from btn_open_wifi, is dismissed before the search
        // dialog replaces it. The scan itself waits 3000 ms.
        hideUpload();
        showUpload("正在搜索附近热点信息");
        layoutWifiClose.setVisibility(View.GONE);
        mHandler.sendEmptyMessageDelayed(HANDLER_FIND_LIST, 3000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(WifiConnection event) {
        //wifi已连接
        LogUtil.showLogcat("WifiActivity WIFI已连接");
        mHandler.sendEmptyMessageDelayed(HANDLER_FIND_LIST, 3000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(WifiDisabled event) {
        //WIFI完全关闭
        LogUtil.showLogcat("WifiActivity WIFI完全关闭");
        // The list, connection fields and texts are reset at once rather than by a scan, because
        // the handler skips refreshes while Wi-Fi is off.
        hideUpload();
        wiFiList.clear();
        mWifiListAdapter.notifyDataSetChanged();
        isClose = true;
        tvRecyclerHint.setVisibility(View.GONE);
        tvWifiName.setText("WIFI名称");
        tvWifiStatus.setText("未连接");
        mConnectionInfo = null;
        connectSsid = "";
        layoutWifiClose.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(WifiDisconnection event) {
        //WIFI 断开连接
        Constant.isWifiConnection =false;
        // Constant.isWifiConnection is cleared before this check, so later refreshes treat the
        // phone as unconnected even when none is scheduled here.
        if (isClose) {
            return;
        }
        LogUtil.showLogcat("WifiActivity WIFI断开连接");
        mHandler.sendEmptyMessageDelayed(HANDLER_FIND_LIST, 3000);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_FIND_LIST:
                    // The Wi-Fi check runs when the message fires, not when it was posted, so a
                    // refresh queued before Wi-Fi turned off does nothing. updateConnectionWifi
                    // must come first because updateWifiList matches and appends using the
                    // connectSsid and mConnectionInfo it sets.
                    if (mWifiUtils.isWIFIEnable()) {
                        updateConnectionWifi();
                        updateWifiList();
                    }
                    break;
            }
        }
    };


    private void updateWifiList() {
        // startScanWifi may return null. Null and empty results both leave only the connected
        // entry in the list, if there is one.
        resultList = mWifiUtils.startScanWifi();
        LogUtil.showLogcat("resultList = " + (resultList == null ? 0 : resultList.size()));
        hideUpload();
        wiFiList = new ArrayList<>();
        mScanResult = null;
        // Example: for scanned SSIDs [Home, "", Cafe] with connectSsid Home, the empty SSID is
        // skipped and Home becomes mScanResult. The list ends as [Cafe, Home marked connected].
        if (resultList != null && resultList.size() > 0) {
            tvRecyclerHint.setVisibility(View.INVISIBLE);
            for (ScanResult scanResult : resultList) {
                String ssid = scanResult.SSID;
                if (TextUtils.isEmpty(ssid)){
                    continue;
                }
                LogUtil.showLogcat("ssid = " + ssid);
                if (ssid.equals(connectSsid)) {
                    //如果是当前已连接的WIFI
                    mScanResult = scanResult;
                    continue;
                }
                int encryptType = WifiUtils.getInstance(getContext()).getEncryptType(scanResult);
                WiFi wiFi = new WiFi();
                wiFi.setLevel(scanResult.level);
                wiFi.setWifiName(ssid);
                wiFi.setConnection(false);
                wiFi.setType(encryptType);
                wiFiList.add(wiFi);
            }
        }

        //将当前自己的WIFI也放入列表中
        if (mConnectionInfo != null && Constant.isWifiConnection) {
            //自己手机连接的wifi
            WiFi wiFi = new WiFi();
            // The connected network is appended last with level 40 and WPA instead of its scan
            // values. In the else branch the hint is shown even if other networks were listed.
            wiFi.setLevel(40);
            wiFi.setType(WifiUtils.TYPE_WPA);
            wiFi.setConnection(true);
            wiFi.setWifiName(connectSsid);
            wiFiList.add(wiFi);
        } else {
            //没有Wifi
            //自己手机当前没有WiFi连接
            tvRecyclerHint.setText(R.string.no_wifi_list);
            tvRecyclerHint.setVisibility(View.VISIBLE);
        }
        mWifiListAdapter.setWiFiList(wiFiList);
        mWifiListAdapter.notifyDataSetChanged();
    }

    private void updateConnectionWifi() {
        //更新连接wifi的数据
        mConnectionInfo = mWifiUtils.getConnectionInfo();
        // Both a non-null WifiInfo and Constant.isWifiConnection are required; otherwise every
        // connection field and text is reset.
        if (mConnectionInfo != null && Constant.isWifiConnection) {
            LogUtil.showLogcat("mConnectionInfo != null");
            tvWifiStatus.setText("WIFI已连接");
            connectSsid = mConnectionInfo.getSSID();
            // WifiInfo.getSSID() wraps a UTF-8 name in double quotes. Dropping them turns
            // "\"Home\"" into Home, so it can match ScanResult.SSID; other names stay as given.
            if (connectSsid.startsWith("\"") && connectSsid.endsWith("\"")) {
                connectSsid = connectSsid.substring(1, connectSsid.length() - 1);
            }
            tvWifiName.setText(connectSsid);
        } else {
            LogUtil.showLogcat("mConnectionInfo == null");
            mConnectionInfo = null;
            connectSsid = "";
            tvWifiStatus.setText("未连接");
            tvWifiName.setText("WiFi名称");
        }
    }


    private void showUpload(String message) {
        // The dialog appears only when the IS_FIRST_START preference is true. That preference
        // defaults to false, so while it is unset no progress dialog appears.
        boolean isStart = SharedPreUtils.getInstance().getBoolean(Constant.IS_FIRST_START, false);
        if (!isStart){
            return;
        }

        mUploadStateDialog = new UploadStateDialog(getContext(), message);
        mUploadStateDialog.show();
    }

    private void hideUpload() {
        // Does nothing when no dialog is held, so callers can call it every time; the reference is
        // dropped either way.
        if (mUploadStateDialog != null) {
            if (mUploadStateDialog.isShowing()) {
                mUploadStateDialog.dismiss();
            }
            mUploadStateDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and clearing all queued messages keeps later events and delayed refreshes
        // from reaching this fragment's views after it is destroyed.
        EventBus.getDefault().unregister(this);
        ReceiverUtil.unRegisterReceiverForWIFI(getContext());
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initAdapter() {
        mWifiListAdapter = new WifiListAdapter(getContext(), wiFiList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mWifiListAdapter);

        // A tap on the connected network's entry only shows a toast. When disconnected,
        // connectSsid is empty and empty SSIDs never enter the list, so no entry matches.
        mWifiListAdapter.setOnItemClickListener((position) -> {
            //点击item 事件
            if (wiFiList.get(position).getWifiName().equals(connectSsid)) {
                Toast.makeText(getContext(), "已连接此WIFI", Toast.LENGTH_SHORT).show();
            } else {
                if (wiFiList.size() > 0) {
                    openWifiDetailActivity(wiFiList.get(position));
                }
            }
        });
    }

    private void openWifiDetailActivity(WiFi wiFi) {
        Intent intent = new Intent(getContext(), WifiDetailActivity.class);
        intent.putExtra("wifi", wiFi);
        startActivity(intent);
    }

}
