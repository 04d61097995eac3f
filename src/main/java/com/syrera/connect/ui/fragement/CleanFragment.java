/*
 * Drives a phone-cleaning screen as a chain of steps on mHandler, and the button's label decides
 * whether a click starts a scan or a cleanup. A scan runs ApkScanRunnable on a background thread.
 * That thread walks external storage with checkFile, fills packageList, then posts message 1.
 * Messages 1 to 7 then reveal the four result rows one after another, with fixed delays between
 * them. A cleanup deletes the collected files and starts a Timer whose ticks post message 0 until
 * progress passes 100; messages 9 and 8 then reset the screen.
 */
package com.syrera.connect.ui.fragement;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.helper.RewardVideoHelper;
import com.syrera.connect.R;
import com.syrera.connect.ui.base.BaseFragment;
import com.syrera.connect.ui.entity.Package;
import com.syrera.connect.util.LogUtil;
import com.syrera.connect.util.Tool;
import com.syrera.connect.view.CircularProgressView;
import com.syrera.connect.view.dialog.FindWifiDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CleanFragment extends BaseFragment {

    @BindView(R.id.pb)
    CircularProgressView mProgressbar;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_hit)
    TextView mTvHit;
    @BindView(R.id.btn_cleanAll)
    Button btnCleanAll;
    @BindView(R.id.tv_apk_title)
    TextView tvApkTitle;
    @BindView(R.id.iv_apk)
    ImageView ivApk;
    @BindView(R.id.tv_apk)
    TextView tvApk;
    @BindView(R.id.tv_ad_title)
    TextView tvAdTitle;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_ad)
    TextView tvAd;
    @BindView(R.id.tv_cache_title)
    TextView tvCacheTitle;
    @BindView(R.id.iv_cache)
    ImageView ivCache;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_uninstall_title)
    TextView tvUninstallTitle;
    @BindView(R.id.iv_uninstall)
    ImageView ivUninstall;
    @BindView(R.id.tv_uninstall)
    TextView tvUninstall;
    @BindView(R.id.frame_ad)
    FrameLayout frameAd;
    Unbinder unbinder;

    /**
     * Runs each step on the thread whose Looper it was created with, and msg.what picks the step.
     * Each step that continues a sequence queues the next one with a delay. Removing all messages
     * therefore stops the chain wherever it is.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Each timer tick adds Tool.createRandomNum(2, 2) to progress. The climb
                    // starts from the value initData chose, not from zero.
                    progress += Tool.createRandomNum(2, 2);

                    // Passing 100 ends the cleanup: the bar and text are pinned at 100, and then
                    // progress is lowered. The timer is cancelled so no further ticks are
                    // scheduled, and message 9 shows the lowered value 1.5 s later. For example, a
                    // tick taking 99 to 101 is displayed as 100.
                    if (progress > 100) {
                        progress = 100;
                        mProgressbar.setProgress(progress);
                        mTvProgress.setText("" + progress);
                        // 进度满后再回退一部分
                        progress -= Tool.createRandomNum(5, 8);
                        cancelTimer();
                        mHandler.sendEmptyMessageDelayed(9, 1500);
                    } else {
                        mTvProgress.setText("" + progress);
                        mProgressbar.setProgress(progress);
                    }

                    break;
                case 1:
                    // Sums the on-disk length of every file the walk collected. An empty list
                    // gives 0.
                    long apkBytes = 0;
                    for (int i = 0; i < packageList.size(); i++) {
                        File file = packageList.get(i).getFile();
                        long bytes = file.length();
                        LogUtil.showLogcat(file.getAbsolutePath() + "  " + file.length());
                        apkBytes += bytes;
                    }
                    String apkSize = Tool.bytes2kb(apkBytes);
                    ivApk.clearAnimation();
                    ivApk.setVisibility(View.INVISIBLE);
                    tvApk.setText(apkSize);
                    tvApk.setVisibility(View.VISIBLE);
                    // The coloured title marks this row as finished; message 8 turns it back to
                    // gray.
                    tvApkTitle.setTextColor(getResources().getColor(R.color.menu_navi_check));
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                    break;
                // The ad, cache and uninstall rows follow the same pattern. Each spins its icon,
                // then after 5 s, 7 s and 5 s in turn shows a size from Tool.getRandomBytes(),
                // with 1 s between rows.
                case 2:
                    ivAd.startAnimation(rotateAnimation);
                    mHandler.sendEmptyMessageDelayed(3, 5000);
                    break;
                case 3:
                    String adSize = Tool.bytes2kb(Tool.getRandomBytes());
                    ivAd.clearAnimation();
                    ivAd.setVisibility(View.INVISIBLE);
                    tvAd.setText(adSize);
                    tvAd.setVisibility(View.VISIBLE);
                    tvAdTitle.setTextColor(getResources().getColor(R.color.menu_navi_check));
                    mHandler.sendEmptyMessageDelayed(4, 1000);
                    break;
                case 4:
                    ivCache.startAnimation(rotateAnimation);
                    mHandler.sendEmptyMessageDelayed(5, 7000);
                    break;
                case 5:
                    String cacheSize = Tool.bytes2kb(Tool.getRandomBytes());
                    ivCache.clearAnimation();
                    ivCache.setVisibility(View.INVISIBLE);
                    tvCache.setText(cacheSize);
                    tvCache.setVisibility(View.VISIBLE);
                    tvCacheTitle.setTextColor(getResources().getColor(R.color.menu_navi_check));
                    mHandler.sendEmptyMessageDelayed(6, 1000);
                    break;
                case 6:
                    ivUninstall.startAnimation(rotateAnimation);
                    mHandler.sendEmptyMessageDelayed(7, 5000);
                    break;
                case 7:
                    ivUninstall.clearAnimation();
                    ivUninstall.setVisibility(View.INVISIBLE);
                    tvUninstall.setText(Tool.bytes2kb(Tool.getRandomBytes()));
                    tvUninstall.setVisibility(View.VISIBLE);
                    tvUninstallTitle.setTextColor(getResources().getColor(R.color.menu_navi_check));
                    // Setting this label is what lets the next click take the cleanup branch of
                    // onViewClicked. The scan keeps no other completion flag.
                    btnCleanAll.setText("立即优化");
                    break;
                // Reached from message 9 right after a cleanup. It puts all four rows back to
                // visible icons with gray titles, then opens FindWifiDialog, whose callback asks
                // ADHelper for a reward video with an empty close callback.
                case 8:
                    ivCache.clearAnimation();
                    ivUninstall.clearAnimation();
                    ivAd.clearAnimation();
                    ivApk.clearAnimation();
                    ivCache.setVisibility(View.VISIBLE);
                    ivUninstall.setVisibility(View.VISIBLE);
                    ivAd.setVisibility(View.VISIBLE);
                    ivApk.setVisibility(View.VISIBLE);
                    tvUninstallTitle.setTextColor(getResources().getColor(R.color.gray));
                    tvCacheTitle.setTextColor(getResources().getColor(R.color.gray));
                    tvAdTitle.setTextColor(getResources().getColor(R.color.gray));
                    tvApkTitle.setTextColor(getResources().getColor(R.color.gray));
                    new FindWifiDialog(getActivity(), () -> {
                        ADHelper.getInstance().showVideoAD(getActivity(), new RewardVideoHelper.OnRewardVideoListener() {
                            @Override
                            public void onVideoClose() {
                            }
                        });
                    }).show();
                    break;
                case 9:
                    // Shows the value lowered in message 0 after clamping. It restores the 立即检测
                    // label so the next click starts a fresh scan, and message 8 follows with no
                    // delay.
                    mTvProgress.setText("" + progress);
                    mProgressbar.setProgress(progress);
                    mTvHit.setText("清理完成，手机很健康");
                    btnCleanAll.setText("立即检测");
                    mHandler.sendEmptyMessage(8);
                    break;

            }
        }
    };
    /**
     * A single animation instance, built in initData and started on whichever row icons are busy;
     * all four icons share it.
     */
    private RotateAnimation rotateAnimation;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release it.
     */
    Unbinder viewUnbinder;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initAnimation();
        // The starting score picks the hint from four ranges: under 60, 60 to 69, 70 to 85, and
        // over 85. Together these cover every int exactly once, so exactly one branch runs. For
        // example, 72 falls in the third range and shows R.string.caton.
        int progressTmp = Tool.createRandomNum(40, 95);
        progress = progressTmp;
        mProgressbar.setProgress(progress);
        mTvProgress.setText(progressTmp + "");
        if (progressTmp < 60) {
            mTvHit.setText(R.string.cation_more);
        }
        if (progressTmp >= 60 && progressTmp < 70) {
            mTvHit.setText(R.string.danger);
        }

        if (progressTmp >= 70 && progressTmp <= 85) {
            mTvHit.setText(R.string.caton);
        }

        if (progressTmp > 85) {
            mTvHit.setText(R.string.safe);
        }
        ADHelper.getInstance().showLeftInfoAD(getActivity(), frameAd, 0);
    }


    // 扫描外部存储中的 apk 文件
    class ApkScanRunnable implements Runnable {

        @Override
        public void run() {
            // Clearing first makes a rescan replace the previous results instead of appending to
            // them.
            packageList.clear();
            File rootFile = new File(Environment.getExternalStorageDirectory().toString());
            File[] files = rootFile.listFiles();
            // listFiles() returns null when the root cannot be listed. In that case no result is
            // posted and the later steps do not start.
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (!stopThread) {
                        checkFile(files[i]);
                    }
                }
                // Message 1 is posted only if the view was not torn down during the walk, because
                // that step touches bound views.
                if (!stopThread) {
                    mHandler.obtainMessage(1).sendToTarget();
                }


            }
        }
    }

    /**
     * Depth-first walk. Anything listFiles() returns null for is treated as a leaf, and only
     * regular files whose suffix equals packageSuffixes[0] are collected. Matching is
     * case-sensitive: "a.apk" matches and "a.APK" does not.
     */
    private void checkFile(File file) {
        // A directory recurses into each child. The stopThread check lets onDestroyView cut a long
        // walk short between entries.
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (!stopThread) {
                    checkFile(files[i]);
                }

            }
        } else {
            if (file.isFile()) {
                int dotIndex = file.getName().lastIndexOf(".");
                if (dotIndex > -1 && dotIndex < file.getName().length()) {
                     if (!stopThread) {
                        // The suffix keeps the dot. For "base.v2.apk" the last dot is at index 7,
                        // so the suffix is ".apk".
                        String suffix = file.getName().substring(dotIndex,
                                file.getName().length());
                        if (suffix.equals(packageSuffixes[0])) {
                            // Each match is stored unchecked. The cleanup later deletes every
                            // listed file without reading this flag.
                            Package pk = new Package();
                            pk.setCheck(false);
                            pk.setFile(file);
                            packageList.add(pk);
                        }
                    }
                }
            }
        }
    }

    /**
     * Filled by the scan thread, then read on the main thread by message 1 and by the cleanup
     * click.
     */
    private List<Package> packageList = new ArrayList<>();

    private String[] packageSuffixes = new String[]{
            ".apk"
    };


    /**
     * Marked volatile so that the scan thread sees a true written on the main thread in
     * onDestroyView.
     */
    private volatile boolean stopThread = false;


    /**
     * The button text doubles as the screen's state. 立即检测 starts a scan and 立即优化 runs the cleanup.
     * Any other label, such as 正在检测中 or 正在优化中 while work runs, makes the click do nothing.
     */
    @OnClick(R.id.btn_cleanAll)
    public void onViewClicked() {
        // From Android 6.0 on, storage access is a runtime permission. Without it, this click only
        // requests the permission with request code 1 and does nothing more.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 1);
            } else {
                String txt = btnCleanAll.getText().toString();
                if (txt.equals("立即检测")) {
                    btnCleanAll.setText("正在检测中");
                    ivApk.startAnimation(rotateAnimation);
                    new Thread(new ApkScanRunnable()).start();
                }
                if (txt.equals("立即优化")) {
                    btnCleanAll.setText("正在优化中");
                    tvAd.setText("");
                    tvApk.setText("");
                    tvCache.setText("");
                    tvUninstall.setText("");
                    ivApk.startAnimation(rotateAnimation);
                    ivAd.startAnimation(rotateAnimation);
                    ivCache.startAnimation(rotateAnimation);
                    ivUninstall.startAnimation(rotateAnimation);
                    // Files are deleted before the progress animation starts. A file removed since
                    // the scan is skipped by the exists() check.
                    for (int i = 0; i < packageList.size(); i++) {
                        File file = packageList.get(i).getFile();
                        if (file.exists()) {
                            file.delete();
                        }

                    }
                    startClearAnimation();

                }
            }
        } else {
            // Below Android 6.0 the permission is granted at install, so the same two branches run
            // without a check.
            String txt = btnCleanAll.getText().toString();
            if (txt.equals("立即检测")) {
                btnCleanAll.setText("正在检测中");
                ivApk.startAnimation(rotateAnimation);
                new Thread(new ApkScanRunnable()).start();
            }

            if (txt.equals("立即优化")) {
                btnCleanAll.setText("正在优化中");
                tvAd.setText("");
                tvApk.setText("");
                tvCache.setText("");
                tvUninstall.setText("");
                ivApk.startAnimation(rotateAnimation);
                ivAd.startAnimation(rotateAnimation);
                ivCache.startAnimation(rotateAnimation);
                ivUninstall.startAnimation(rotateAnimation);
                for (int i = 0; i < packageList.size(); i++) {
                    File file = packageList.get(i).getFile();
                    if (file.exists()) {
                        file.delete();
                    }

                }
                startClearAnimation();
            }
        }

    }
    /**
     * Binding happens here and is released in onDestroyView. The bound view fields are null
     * between onDestroyView and the next onCreateView, so onDestroyView also stops the walk, the
     * timer and the queued steps, and a new view may scan again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        viewUnbinder=ButterKnife.bind(this,view);
        stopThread = false;
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewUnbinder.unbind();
        stopThread = true;
        cancelTimer();
        // Dropping every queued step matters because each one touches view fields that unbind has
        // just set to null.
        mHandler.removeCallbacksAndMessages(null);
    }
    /**
     * Builds an endless, linear 800 ms spin around the icon's centre that lasts until
     * clearAnimation is called on that view.
     */
    private void initAnimation() {
        rotateAnimation = new RotateAnimation(0, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    private int progress;
    private Timer mTimer;

    /**
     * Runs after the cleanup click. Ticks start after 200 ms and repeat every 500 ms. TimerTask
     * runs on the Timer's own thread, so each tick reaches the views only through message 0 on
     * mHandler.
     */
    private void startClearAnimation() {
        mTvHit.setText("优化中请稍后");
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                mHandler.obtainMessage(0).sendToTarget();
            }
        }, 200, 500);
    }

    /**
     * Timer.cancel discards scheduled tasks, and a cancelled Timer cannot schedule again. Nulling
     * the field makes the next startClearAnimation create a fresh one.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
        // The timer is cancelled first because its task posts through mHandler. Once mHandler is
        // null, nothing may post to it.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }


    }


    @Override
    protected int getContentId() {
        return R.layout.fragment_clean;
    }

}
