/*
 * Drives a speed test screen. Once the Constant.isWifiConnection flag is set, a tap leads through
 * a confirm dialog and a video ad to start(), which spins a loader and calls Tool.delayTime on a
 * background thread. When a DelayEvent arrives on the main thread, the delay is shown and mHandler
 * plays a chain of delayed messages 0 to 5: upload needle sweep, upload result, needle reset,
 * download sweep, download result, final reset. Needle angles and shown speeds come from
 * Tool.getRandomBytes scaled against Constant.totalBytes. The button label doubles as the running
 * flag.
 */
package com.syrera.connect.ui.fragement;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.by.zhangying.adhelper.ADHelper;
import com.syrera.connect.R;
import com.syrera.connect.ui.base.BaseFragment;
import com.syrera.connect.ui.eventBus.DelayEvent;
import com.syrera.connect.util.Constant;
import com.syrera.connect.util.LogUtil;
import com.syrera.connect.util.Tool;
import com.syrera.connect.view.PanelView;
import com.syrera.connect.view.dialog.CommondDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 测速
 */
public class CeSuFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.tv_delay)
    TextView tvDelay;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.semicircleView)
    PanelView semicircleView;
    /**
     * The needle, turned through its rotation property in degrees by ObjectAnimator.
     */
    @BindView(R.id.iv_zhizhen)
    ImageView ivZhizhen;
    @BindView(R.id.btn_cesu)
    Button btnCesu;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.frame_ad)
    FrameLayout bannerContainer;
    private RotateAnimation rotateAnimation;
    /**
     * Runs the test as a chain of delayed messages, each step queueing the next; onDestroyView
     * empties it.
     */
    private Handler mHandler;
    /**
     * Five needle targets from getUploadAngle; cases 0 and 3 each refill it, and cases 2 and 5
     * read its last entry to start the return swing.
     */
    private float[] uploadAngle;
    /**
     * Byte count behind the last angle, kept so the shown speed matches where the needle stopped.
     */
    private float randomBytes;

    @Override
    protected int getContentId() {
        return R.layout.fragment_ce_su;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Needed for receiverBus to get DelayEvent; undone in onDestroy.
        EventBus.getDefault().register(this);
        initHandler();
        ADHelper.getInstance().showBannerAD(getActivity(), bannerContainer);
    }

    private void initHandler() {
        // Created without a Looper, so it uses the creating thread's, the main thread in fragment
        // callbacks; every step can therefore touch views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Timeline after a DelayEvent: 0 at +1 s, 1 at +14 s, 2 at +16 s, 3 at +18 s, 4 at
                // +31 s, 5 at +33 s.
                switch (msg.what) {
                    case 0:
                        //播放上传
                        tvUpload.setVisibility(View.INVISIBLE);
                        ivUpload.setVisibility(View.VISIBLE);
                        ivUpload.startAnimation(rotateAnimation);

                        uploadAngle = getUploadAngle();
                        // Four 3000 ms legs and a 500 ms last leg, each starting where the
                        // previous ended, take 12500 ms in all.
                        ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(
                                ivZhizhen, "rotation", 0F, uploadAngle[0]);
                        mAnimator1.setDuration(3000);
                        ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(
                                ivZhizhen, "rotation", uploadAngle[0], uploadAngle[1]);
                        mAnimator2.setDuration(3000);
                        ObjectAnimator mAnimator3 = ObjectAnimator.ofFloat(
                                ivZhizhen, "rotation", uploadAngle[1], uploadAngle[2]);
                        mAnimator3.setDuration(3000);
                        ObjectAnimator mAnimator4 = ObjectAnimator.ofFloat(
                                ivZhizhen, "rotation", uploadAngle[2], uploadAngle[3]);
                        mAnimator4.setDuration(3000);
                        ObjectAnimator mAnimator5 = ObjectAnimator.ofFloat(
                                ivZhizhen, "rotation", uploadAngle[3], uploadAngle[4]);
                        mAnimator5.setDuration(500);
                        AnimatorSet animSet = new AnimatorSet();

                        animSet.playSequentially(mAnimator1, mAnimator2, mAnimator3, mAnimator4, mAnimator5);//设置动画执行的顺序
                        animSet.start();

                        // At 13000 ms the result arrives 500 ms after the needle has stopped.
                        mHandler.sendEmptyMessageDelayed(1, 13000);
                        break;
                    case 1:
                        //上传结束
                        String upload = Tool.bytes2kb((long) randomBytes);
                        tvUpload.setText(upload + "/s");
                        ivUpload.clearAnimation();
                        // The needle's rotation property keeps its end value here, which is why
                        // case 2 starts from uploadAngle[4].
                        ivZhizhen.clearAnimation();
                        ivUpload.setVisibility(View.INVISIBLE);
                        tvUpload.setVisibility(View.VISIBLE);
                        mHandler.sendEmptyMessageDelayed(2, 2000);
                        break;
                    case 2:
                        // Queued before the 1000 ms swing starts, so the download phase begins
                        // 1000 ms after the needle is back at 0.
                        mHandler.sendEmptyMessageDelayed(3, 2000);
                        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(
                                ivZhizhen, "rotation", uploadAngle[4], 180F, 0F);
                        mAnimator.setDuration(1000);
                        mAnimator.start();
                        break;
                    case 3:
                        //播放下载
                        ivZhizhen.clearAnimation();
                        tvDownload.setVisibility(View.INVISIBLE);
                        ivDownload.setVisibility(View.VISIBLE);
                        ivDownload.startAnimation(rotateAnimation);

                        // New angles and a new randomBytes, so the download figure is independent
                        // of the upload one.
                        uploadAngle = getUploadAngle();
                        ObjectAnimator xmAnimator1 = ObjectAnimator.ofFloat(
                                ivZhizhen, "rotation", 0F, uploadAngle[0]);
                        xmAnimator1.setDuration(3000);
                        ObjectAnimator xmAnimator2 = ObjectAnimator.ofFloat(
                                ivZhizhen, "rotation", uploadAngle[0], uploadAngle[1]);
                        xmAnimator2.setDuration(3000);
                        ObjectAnimator xmAnimator3 = ObjectAnimator.ofFloat(
                                ivZhizhen, "rotation", uploadAngle[1], uploadAngle[2]);
                        xmAnimator3.setDuration(3000);
                        ObjectAnimator xmAnimator4 = ObjectAnimator.ofFloat(
                                ivZhizhen, "rotation", uploadAngle[2], uploadAngle[3]);
                        xmAnimator4.setDuration(3000);
                        ObjectAnimator xmAnimator5 = ObjectAnimator.ofFloat(
                                ivZhizhen, "rotation", uploadAngle[3], uploadAngle[4]);
                        xmAnimator5.setDuration(500);
                        AnimatorSet xanimSet = new AnimatorSet();
                        xanimSet.playSequentially(xmAnimator1, xmAnimator2, xmAnimator3, xmAnimator4, xmAnimator5);//设置动画执行的顺序
                        xanimSet.start();

                        // Same 12500 ms sweep, plus 500 ms before the result.
                        mHandler.sendEmptyMessageDelayed(4, 13000);
                        break;
                    case 4:
                        //下载结束
                        String download = Tool.bytes2kb((long) randomBytes);
                        tvDownload.setText(download + "/s");
                        ivDownload.clearAnimation();
                        ivZhizhen.clearAnimation();
                        ivDownload.setVisibility(View.INVISIBLE);
                        tvDownload.setVisibility(View.VISIBLE);
                        mHandler.sendEmptyMessageDelayed(5, 2000);
                        break;
                    case 5:
                        ObjectAnimator mAnimator0 = ObjectAnimator.ofFloat(
                                ivZhizhen, "rotation", uploadAngle[4], 0F);
                        mAnimator0.setDuration(1000);
                        mAnimator0.start();
                        // Restores the idle label, which is what lets onViewClicked start another
                        // run.
                        btnCesu.setText("开始测速");

                        break;
                }
            }
        };
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initAnimation();
    }

    private void initAnimation() {
        // Pivots on the view's centre and spins 360° every 800 ms. A repeat count of INFINITE
        // repeats it until clearAnimation. One instance is shared by ivLoading, ivUpload and
        // ivDownload.
        rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(800);// 设置动画持续时间
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());  //这里使用了线性插值器
        rotateAnimation.setRepeatCount(Animation.INFINITE);

    }

    @OnClick(R.id.btn_cesu)
    public void onViewClicked() {
        // Without the shared Wi-Fi flag the test does not start.
        if (!Constant.isWifiConnection) {
            Toast.makeText(getContext(), "请连接一个WIFI", Toast.LENGTH_SHORT).show();
            return;
        }
        // While a run is in progress the button shows the label set in start(), so taps are
        // ignored until case 5 resets it.
        if (btnCesu.getText().toString().equals("正在测速中")) return;
        new CommondDialog(getActivity(), "是否测试当前热点网速？", new CommondDialog.OnClickListener() {
            @Override
            public void onSure() {
                // start() runs only from the ad's completion callback; cancelling the dialog does
                // nothing.
                ADHelper.getInstance().showVideoAD(getActivity(), () -> {
                    start();
                });

            }

            @Override
            public void onCancel() {

            }
        }).show();

    }

    /**
     * 开始测试
     */
    private void start() {
        //各就各位
        btnCesu.setText("正在测速中");
        // The delay text is hidden and the loader spins until receiverBus replaces it with the
        // result.
        tvDelay.setVisibility(View.INVISIBLE);
        ivLoading.setVisibility(View.VISIBLE);
        ivLoading.startAnimation(rotateAnimation);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; the screen moves on only when a DelayEvent reaches
                // receiverBus.
                Tool.delayTime();
            }
        }).start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听延迟测试
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(DelayEvent event) {
        // ThreadMode.MAIN delivers on the main thread whatever thread posted the event, so views
        // can be updated here.
        LogUtil.showLogcat("延迟：" + event.getTime());
        ivLoading.clearAnimation();
        ivLoading.setVisibility(View.INVISIBLE);
        tvDelay.setText(event.getTime() + "ms");
        tvDelay.setVisibility(View.VISIBLE);
        // Starts the upload phase one second after the delay is shown.
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Each angle is a byte count over Constant.totalBytes times 180; for e, randomBytes at half of
     * totalBytes gives 0.5 × 180 = 90 degrees. Only the fifth count is kept in randomBytes.
     */
    public float[] getUploadAngle() {
        float a = Tool.getRandomBytes() / Constant.totalBytes * 180F;
        float b = Tool.getRandomBytes() / Constant.totalBytes * 180F;
        float c = Tool.getRandomBytes() / Constant.totalBytes * 180F;
        float d = Tool.getRandomBytes() / Constant.totalBytes * 180F;
        randomBytes = Tool.getRandomBytes();
        float e = randomBytes / Constant.totalBytes * 180F;
        return new float[]{a, b, c, d, e};
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the banner shown in initData.
        ADHelper.getInstance().destroyBannerAD();
        // The steps still queued would touch the unbound views.
        mHandler.removeCallbacksAndMessages(null);
    }
}
