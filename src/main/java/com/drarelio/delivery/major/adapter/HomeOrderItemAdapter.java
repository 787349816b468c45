/*
 * Draws one stop of an order's route. The connector above the first stop is hidden, the connector
 * below the last stop is removed, and the last stop gets the red icon and the end title. Every
 * other stop is a pickup with the blue icon. Positions are compared with the list size at bind
 * time, so the markers depend on the list as a whole.
 */
package com.drarelio.delivery.major.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.delivery.R;
import com.drarelio.delivery.major.bean.HomeOrderListBean;

public class HomeOrderItemAdapter extends BaseQuickAdapter<HomeOrderListBean.DataBean.RecordBean.ExpressOrderPickUpResponsesBean, BaseViewHolder> {
    public HomeOrderItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeOrderListBean.DataBean.RecordBean.ExpressOrderPickUpResponsesBean item) {
        View view1 = holder.findView(R.id.view);
        View view2 = holder.findView(R.id.view2);
        ImageView img1 = holder.findView(R.id.img1);
        // Invisible rather than gone keeps the icon column aligned. With three stops, position 0
        // hides the top line and 2 is the end point, and a single stop is both first and last.
        if (holder.getPosition() == 0) {
            view1.setVisibility(View.INVISIBLE);
        } else {
            view1.setVisibility(View.VISIBLE);
        }

        if (holder.getPosition() == getData().size() - 1) {
            view2.setVisibility(View.GONE);
            img1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_look_red));
            holder.setText(R.id.tv_title,"终点");
        } else {
            view2.setVisibility(View.VISIBLE);
            img1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_look_blue));
            holder.setText(R.id.tv_title,"取货点");
        }

        holder.setText(R.id.tv_pickUpAddress, item.getPickUpAddress());
    }

}
