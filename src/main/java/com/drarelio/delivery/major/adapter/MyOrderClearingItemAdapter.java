/*
 * Shows one stop of a settled order as one text line. The last stop is labelled as the delivery
 * point and every other stop as a pickup point.
 */
package com.drarelio.delivery.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.delivery.R;
import com.drarelio.delivery.major.bean.HomeOrderListBean;

public class MyOrderClearingItemAdapter extends BaseQuickAdapter<HomeOrderListBean.DataBean.RecordBean.ExpressOrderPickUpResponsesBean, BaseViewHolder> {
    public MyOrderClearingItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeOrderListBean.DataBean.RecordBean.ExpressOrderPickUpResponsesBean item) {
        // With two stops, position 0 reads as a pickup and 1 as delivery. A lone stop is labelled
        // delivery.
        if (holder.getPosition() == getData().size() - 1) {
            holder.setText(R.id.tv_pickUpAddress, "送达点: " + item.getPickUpAddress());

        } else {

            holder.setText(R.id.tv_pickUpAddress, "取货点: " + item.getPickUpAddress());
        }

    }
}
