/*
 * Connects WifiFragment's eight view fields through ButterKnife and sends clicks on the detail,
 * safety, hint and open-wifi views to the fragment's onViewClicked. unbind nulls the fields,
 * removes the four listeners through the references it saved, and throws if called twice.
 * tvRecyclerHint is both a field and a click source, because onViewClicked reads its text.
 */
package com.syrera.connect.ui.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrera.connect.R;

public class WifiFragment_ViewBinding implements Unbinder {
  private WifiFragment target;

  /**
   * References to the four clickable views, kept so that unbind can clear their listeners even
   * after the fragment's fields are nulled.
   */
  private View lookDetailView;
  private View checkSafeView;
  private View recyclerHintView;
  private View openWifiView;

  @UiThread
  public WifiFragment_ViewBinding(final WifiFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here, when binding, with the quoted field name in
    // the error, instead of later as a null or cast error inside the fragment.
    target.tvWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tvWifiStatus'", TextView.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wifi_look_detail, "field 'tvWifiLookDetail' and method 'onViewClicked'");
    target.tvWifiLookDetail = Utils.castView(view, R.id.tv_wifi_look_detail, "field 'tvWifiLookDetail'", TextView.class);
    lookDetailView = view;
    // The debouncing listener drops a click that comes before the main thread has re-enabled it
    // after the last one. It then passes the view to onViewClicked, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wifi_check_safe, "field 'tvWifiCheckSafe' and method 'onViewClicked'");
    target.tvWifiCheckSafe = Utils.castView(view, R.id.tv_wifi_check_safe, "field 'tvWifiCheckSafe'", TextView.class);
    checkSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView and layoutWifiClose take no clicks, so each is found and cast in one step with
    // no saved reference.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_recycler_hint, "field 'tvRecyclerHint' and method 'onViewClicked'");
    target.tvRecyclerHint = Utils.castView(view, R.id.tv_recycler_hint, "field 'tvRecyclerHint'", TextView.class);
    recyclerHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_wifi, "field 'btnOpenWifi' and method 'onViewClicked'");
    target.btnOpenWifi = Utils.castView(view, R.id.btn_open_wifi, "field 'btnOpenWifi'", Button.class);
    openWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutWifiClose = Utils.findRequiredViewAsType(source, R.id.layout_wifi_close, "field 'layoutWifiClose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiFragment target = this.target;
    // After the first unbind the target is null, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWifiStatus = null;
    target.tvWifiName = null;
    target.tvWifiLookDetail = null;
    target.tvWifiCheckSafe = null;
    target.recyclerView = null;
    target.tvRecyclerHint = null;
    target.btnOpenWifi = null;
    target.layoutWifiClose = null;

    // Listeners are removed after the fragment's fields are nulled. This works because the saved
    // view references are used here, not the fragment's fields.
    lookDetailView.setOnClickListener(null);
    lookDetailView = null;
    checkSafeView.setOnClickListener(null);
    checkSafeView = null;
    recyclerHintView.setOnClickListener(null);
    recyclerHintView = null;
    openWifiView.setOnClickListener(null);
    openWifiView = null;
  }
}
