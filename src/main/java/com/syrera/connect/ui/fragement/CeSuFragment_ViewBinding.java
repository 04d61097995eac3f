/*
 * Binds CeSuFragment's views by id from the inflated root and routes the button's clicks to
 * onViewClicked; unbind reverses both. The constructor must run on the UI thread after the layout
 * exists, since every lookup is required.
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
import com.syrera.connect.view.PanelView;

public class CeSuFragment_ViewBinding implements Unbinder {
  private CeSuFragment target;

  private View btnCesuView;

  @UiThread
  public CeSuFragment_ViewBinding(final CeSuFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that message.
    target.tvDelay = Utils.findRequiredViewAsType(source, R.id.tv_delay, "field 'tvDelay'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.semicircleView = Utils.findRequiredViewAsType(source, R.id.semicircleView, "field 'semicircleView'", PanelView.class);
    target.ivZhizhen = Utils.findRequiredViewAsType(source, R.id.iv_zhizhen, "field 'ivZhizhen'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cesu, "field 'btnCesu' and method 'onViewClicked'");
    target.btnCesu = Utils.castView(view, R.id.btn_cesu, "field 'btnCesu'", Button.class);
    // Kept so unbind can remove the click listener.
    btnCesuView = view;
    // DebouncingOnClickListener drops clicks that arrive before it resets, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'bannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CeSuFragment target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDelay = null;
    target.tvUpload = null;
    target.tvDownload = null;
    target.semicircleView = null;
    target.ivZhizhen = null;
    target.btnCesu = null;
    target.ivLoading = null;
    target.ivUpload = null;
    target.ivDownload = null;
    target.bannerContainer = null;

    // The listener holds target, so it is removed to let the fragment be collected.
    btnCesuView.setOnClickListener(null);
    btnCesuView = null;
  }
}
