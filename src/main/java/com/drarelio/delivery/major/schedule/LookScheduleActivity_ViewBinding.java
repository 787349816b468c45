/*
 * Connects LookScheduleActivity's fields to the views in its layout and routes clicks on the
 * button and the two rows to onViewClicked. The one-argument constructor looks up views from the
 * window's decor view. Both constructors look up each id as required and keep the clickable views,
 * so unbind can detach their listeners and clear the activity's fields. unbind works only once,
 * because it nulls target and throws on a later call.
 */
package com.drarelio.delivery.major.schedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.delivery.R;

public class LookScheduleActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind sees null and throws.
     */
    private LookScheduleActivity target;

    /**
     * Kept only so that unbind can remove the listener after the activity's fields are cleared.
     */
    private View tvNextView;
    private View llUserInfoView;
    private View llUserCardView;

    public LookScheduleActivity_ViewBinding(LookScheduleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LookScheduleActivity_ViewBinding(final LookScheduleActivity target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // A single lookup feeds both the field cast and the click listener, which is why the
        // description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        // Every click listener forwards to the same onViewClicked, which tells the three views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onViewClicked'");
        target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
        llUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_card, "field 'llUserCard' and method 'onViewClicked'");
        target.llUserCard = Utils.castView(view, R.id.ll_user_card, "field 'llUserCard'", LinearLayout.class);
        llUserCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LookScheduleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any repeated call fails at the check above.
        this.target = null;

        target.tvName = null;
        target.tvNext = null;
        target.llUserInfo = null;
        target.llUserCard = null;
        target.rcList = null;

        // Listeners are removed so the released views no longer call back into the activity.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        llUserInfoView.setOnClickListener(null);
        llUserInfoView = null;
        llUserCardView.setOnClickListener(null);
        llUserCardView = null;
    }
}
