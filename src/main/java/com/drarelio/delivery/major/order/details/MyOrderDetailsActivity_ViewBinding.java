/*
 * Connects the layout views of MyOrderDetailsActivity to its annotated fields and routes map-row
 * clicks to onViewClicked. The constructor looks up every view, and unbind nulls those fields and
 * removes the click listener. One binding object serves one activity, and unbind can run only
 * once.
 */
package com.drarelio.delivery.major.order.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.delivery.R;

public class MyOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null on unbind, which marks the binding as cleared.
     */
    private MyOrderDetailsActivity target;

    /**
     * Holds the map row so that unbind can remove the listener it was given.
     */
    private View llMapClickView;

    /**
     * Uses the window's decor view as the root, so every id is looked up in the activity's whole
     * view tree.
     */
    public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyOrderDetailsActivity_ViewBinding(final MyOrderDetailsActivity target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw when an id is missing from the layout
        // or has the wrong type, so a layout change surfaces here and not later as a null field.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
        target.rcSendList = Utils.findRequiredViewAsType(source, R.id.rc_send_list, "field 'rcSendList'", RecyclerView.class);
        target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_payDate, "field 'tvPayDate'", TextView.class);
        target.tvMeetDate = Utils.findRequiredViewAsType(source, R.id.tv_meetDate, "field 'tvMeetDate'", TextView.class);
        target.tvDeliverDate = Utils.findRequiredViewAsType(source, R.id.tv_deliverDate, "field 'tvDeliverDate'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
        target.tvPayOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_payOrderNo, "field 'tvPayOrderNo'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
        target.tvUserPone = Utils.findRequiredViewAsType(source, R.id.tv_userPone, "field 'tvUserPone'", TextView.class);
        target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
        target.tvProductNames = Utils.findRequiredViewAsType(source, R.id.tv_productNames, "field 'tvProductNames'", TextView.class);
        View view;
        // The map row is looked up once and serves both as the llMap field and as the click
        // target.
        view = Utils.findRequiredView(source, R.id.ll_map, "field 'llMap' and method 'onViewClicked'");
        target.llMap = Utils.castView(view, R.id.ll_map, "field 'llMap'", LinearLayout.class);
        llMapClickView = view;
        // DebouncingOnClickListener drops clicks that come right after one already handled, so a
        // fast double tap does not open the map twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.llRemarks = Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'llRemarks'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyOrderDetailsActivity target = this.target;
        // A second unbind call fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.tv2 = null;
        target.rcList = null;
        target.rcSendList = null;
        target.tvPayDate = null;
        target.tvMeetDate = null;
        target.tvDeliverDate = null;
        target.tvOrderNo = null;
        target.tvPayOrderNo = null;
        target.tvUserName = null;
        target.tvUserPone = null;
        target.tvRemarks = null;
        target.tvProductNames = null;
        target.llMap = null;
        target.llRemarks = null;

        // Removes the click listener so that the detached view no longer points back to the
        // activity.
        llMapClickView.setOnClickListener(null);
        llMapClickView = null;


    }
}
