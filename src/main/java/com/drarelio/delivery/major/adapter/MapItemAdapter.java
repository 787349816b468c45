/*
 * Draws the stops of a delivery detail. It hides the top connector on the first stop and marks the
 * last stop red as the drop-off point, with blue pickup points before it. It also shows a pickup
 * button whose visibility and state follow the stop's flags.
 */
package com.drarelio.delivery.major.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.delivery.R;
import com.drarelio.delivery.major.bean.DistributionDetailsBean;

public class MapItemAdapter extends BaseQuickAdapter<DistributionDetailsBean.DataBean.ExpressOrderPickUpResponsesBean, BaseViewHolder> {


    public MapItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, DistributionDetailsBean.DataBean.ExpressOrderPickUpResponsesBean item) {
        View view1 = holder.findView(R.id.view);
        View view2 = holder.findView(R.id.view2);
        ImageView img1 = holder.findView(R.id.img1);
        if (holder.getPosition() == 0) {
            view1.setVisibility(View.INVISIBLE);
        } else {
            view1.setVisibility(View.VISIBLE);
        }

        // The last stop is titled as the drop-off point and every earlier stop as a pickup point.
        if (holder.getPosition() == getData().size() - 1) {
            view2.setVisibility(View.GONE);
            img1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_look_red));
            holder.setText(R.id.tv_title, "送达点");
        } else {
            view2.setVisibility(View.VISIBLE);
            img1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_look_blue));
            holder.setText(R.id.tv_title, "取货点");
        }

        holder.setText(R.id.tv_pickUpAddress, item.getPickUpAddress());
        // The button shows only while the stop is underway, and only for stops before the last.
        // For example, 3 underway stops show buttons at positions 0 and 1, while the drop-off stop
        // and any stop not underway hide it.
        if (item.isUnderway()) {
            if (holder.getPosition() == getData().size() - 1) {
                holder.setGone(R.id.tv_take, true);
            } else {
                holder.setGone(R.id.tv_take, false);
            }
        } else {
            holder.setGone(R.id.tv_take, true);
        }

        TextView tv_take = holder.getView(R.id.tv_take);
        // A picked-up stop gets a disabled button. Otherwise the button is re-enabled and
        // relabelled, since a reused row may still carry the disabled state and its label.
        if (item.isPickUp()) {
            tv_take.setEnabled(false);
            tv_take.setClickable(false);
            tv_take.setText("已取货");
        } else {
            tv_take.setEnabled(true);
            tv_take.setClickable(true);
            tv_take.setText("确认取货");
        }
    }


}
