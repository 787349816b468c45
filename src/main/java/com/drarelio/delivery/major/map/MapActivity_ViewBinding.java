/*
 * Connects a MapActivity to its layout. The constructor looks up each required view by id, casts
 * it to its type and stores it in the activity's fields. Clicks on the next button, the right
 * title and the call text all go to the activity's single onViewClicked handler. unbind reverses
 * this by clearing the fields and detaching the listeners, and it works only once per binding
 * object, because a second call throws. The three clickable views are also kept here, so unbind
 * can reach their listeners without going through the activity.
 */
package com.drarelio.delivery.major.map;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.drarelio.delivery.R;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private MapActivity target;

  /**
   * Kept only so unbind can remove the listener. Because these three fields are private, nothing
   * outside this class reads them.
   */
  private View btnNextClickView;

  private View tvRightTitleClickView;

  private View tvCallClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups throw.
   */
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rcSend = Utils.findRequiredViewAsType(source, R.id.rc_send, "field 'rcSend'", RecyclerView.class);
    // The lookup is split into findRequiredView and castView so the same untyped view can also get
    // the click listener and be kept for unbind. The description string appears in the error if
    // the id is missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    // The debouncing listener ignores repeat clicks that arrive before the current one has been
    // handled. All three clickable views share onViewClicked, which must tell them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", RelativeLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_payDate, "field 'tvPayDate'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.tvProductNames = Utils.findRequiredViewAsType(source, R.id.tv_productNames, "field 'tvProductNames'", TextView.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'TvRightTitle' and method 'onViewClicked'");
    target.TvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'TvRightTitle'", TextView.class);
    tvRightTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRemarks = Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'llRemarks'", LinearLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    tvCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // The target is cleared before anything else, so any later unbind on this object fails this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.rcSend = null;
    target.btnNext = null;
    target.bottomSheet = null;
    target.mMapView = null;
    target.tvPayDate = null;
    target.tvRemarks = null;
    target.tvProductNames = null;
    target.llCountDown = null;
    target.tvCountDown = null;
    target.TvRightTitle = null;
    target.llRemarks = null;
    target.coordinator = null;
    target.tvCall = null;
    target.llLayout = null;

    // Listeners are removed through the views saved here, because the activity's own fields were
    // already nulled above.
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
    tvRightTitleClickView.setOnClickListener(null);
    tvRightTitleClickView = null;
    tvCallClickView.setOnClickListener(null);
    tvCallClickView = null;
  }
}
