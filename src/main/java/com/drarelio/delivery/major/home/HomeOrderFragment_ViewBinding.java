/*
 * Binds HomeOrderFragment's list and refresh layout to views found by id in the inflated layout,
 * and clears them again on unbind. findRequiredViewAsType throws if either id is missing or has
 * another type, naming the field in its message.
 */
package com.drarelio.delivery.major.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.drarelio.delivery.R;

public class HomeOrderFragment_ViewBinding implements Unbinder {
  private HomeOrderFragment target;

  public HomeOrderFragment_ViewBinding(HomeOrderFragment target, View source) {
    this.target = target;

    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeOrderFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
    target.refresh = null;
  }
}
