/*
 * Connects CleanFragment's annotated fields and its button click to the views of an inflated
 * layout, and undoes that on unbind. The constructor looks up every view by id and assigns it into
 * the fragment. If a required view is missing or has the wrong type, it fails with an exception
 * naming the field. unbind clears those fields and the click listener so the fragment keeps no
 * references to the destroyed view tree; it can run only once per binding.
 */
package com.syrera.connect.ui.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrera.connect.R;
import com.syrera.connect.view.CircularProgressView;

public class CleanFragment_ViewBinding implements Unbinder {
  private CleanFragment target;

  private View btnCleanAllView;

  @UiThread
  public CleanFragment_ViewBinding(final CleanFragment target, View source) {
    this.target = target;

    View view;
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressbar'", CircularProgressView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvHit = Utils.findRequiredViewAsType(source, R.id.tv_hit, "field 'mTvHit'", TextView.class);
    // The button is fetched as a plain View first. The same object is cast for the field and also
    // kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_cleanAll, "field 'btnCleanAll' and method 'onViewClicked'");
    target.btnCleanAll = Utils.castView(view, R.id.btn_cleanAll, "field 'btnCleanAll'", Button.class);
    btnCleanAllView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvApkTitle = Utils.findRequiredViewAsType(source, R.id.tv_apk_title, "field 'tvApkTitle'", TextView.class);
    target.ivApk = Utils.findRequiredViewAsType(source, R.id.iv_apk, "field 'ivApk'", ImageView.class);
    target.tvApk = Utils.findRequiredViewAsType(source, R.id.tv_apk, "field 'tvApk'", TextView.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    target.tvCacheTitle = Utils.findRequiredViewAsType(source, R.id.tv_cache_title, "field 'tvCacheTitle'", TextView.class);
    target.ivCache = Utils.findRequiredViewAsType(source, R.id.iv_cache, "field 'ivCache'", ImageView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvUninstallTitle = Utils.findRequiredViewAsType(source, R.id.tv_uninstall_title, "field 'tvUninstallTitle'", TextView.class);
    target.ivUninstall = Utils.findRequiredViewAsType(source, R.id.iv_uninstall, "field 'ivUninstall'", ImageView.class);
    target.tvUninstall = Utils.findRequiredViewAsType(source, R.id.tv_uninstall, "field 'tvUninstall'", TextView.class);
    target.frameAd = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'frameAd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanFragment target = this.target;
    // A second unbind fails here. CleanFragment calls it once per view, from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressbar = null;
    target.mTvProgress = null;
    target.mTvHit = null;
    target.btnCleanAll = null;
    target.tvApkTitle = null;
    target.ivApk = null;
    target.tvApk = null;
    target.tvAdTitle = null;
    target.ivAd = null;
    target.tvAd = null;
    target.tvCacheTitle = null;
    target.ivCache = null;
    target.tvCache = null;
    target.tvUninstallTitle = null;
    target.ivUninstall = null;
    target.tvUninstall = null;
    target.frameAd = null;

    // Removing the listener keeps a click on a lingering view from calling onViewClicked on a
    // fragment whose view fields are now null.
    btnCleanAllView.setOnClickListener(null);
    btnCleanAllView = null;
  }
}
