/*
 * Shows one stop of an order detail as one text line. It labels the last stop as the delivery
 * point and every earlier stop as a pickup point.
 */
package com.drarelio.delivery.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.delivery.R;
import com.drarelio.delivery.major.bean.DistributionDetailsBean;

public class MyOrderDetailsAdapter extends BaseQuickAdapter<DistributionDetailsBean.DataBean.ExpressOrderPickUpResponsesBean, BaseViewHolder> {
    public MyOrderDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, DistributionDetailsBean.DataBean.ExpressOrderPickUpResponsesBean item) {
        // The size is read at bind time, so stops added later change labels only once their rows
        // are rebound.
        if (holder.getPosition() == getData().size() - 1) {
            holder.setText(R.id.tv_pickUpAddress, "送达点: " + item.getPickUpAddress());

        } else {

            holder.setText(R.id.tv_pickUpAddress, "取货点 : " + item.getPickUpAddress());
        }

    }
}
