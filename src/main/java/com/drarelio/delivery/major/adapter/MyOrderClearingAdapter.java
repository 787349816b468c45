/*
 * Binds a settled order row with its order number, status, pay and delivery dates, price, and a
 * nested list of its stops. Tapping any stop opens the order's details screen, gated by
 * Utils.isFastClick.
 */
package com.drarelio.delivery.major.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.DateUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.delivery.R;
import com.drarelio.delivery.major.bean.HomeOrderListBean;
import com.drarelio.delivery.major.order.details.MyOrderDetailsActivity;

public class MyOrderClearingAdapter extends BaseQuickAdapter<HomeOrderListBean.DataBean.RecordBean, BaseViewHolder> {
    public MyOrderClearingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeOrderListBean.DataBean.RecordBean bean) {
        RecyclerView rc_list = holder.findView(R.id.rc_list);
        rc_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new inner adapter is made on each bind, so the stops and click target belong to this
        // order only.
        MyOrderClearingItemAdapter itemAdapter = new MyOrderClearingItemAdapter(R.layout.adapter_order_clearing_item);
        rc_list.setAdapter(itemAdapter);
        holder.setText(R.id.tv_payOrderNo, "订单号: " + bean.getPayOrderNo());
        holder.setText(R.id.tv_statusText, bean.getStatusText());
        holder.setText(R.id.tv_payDate, DateUtils.getDateTime(bean.getPayDate()));
        holder.setText(R.id.tv_deliverDate, DateUtils.getDateTime(bean.getDeliverDate()));
        holder.setText(R.id.tv_expressPrice, "¥ " + bean.getExpressPrice());

        itemAdapter.setNewInstance(bean.getExpressOrderPickUpResponses());
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                // The details screen opens only when Utils.isFastClick() returns true. Which stop
                // was tapped does not matter, since the whole row leads to one order.
                if (Utils.isFastClick()){

                    // bean is captured from this bind, and the listener is replaced on every bind,
                    // so it never points to an earlier order.
                    MyOrderDetailsActivity.startAction(getContext(),bean.getExpressOrderId());
                }

            }
        });
    }
}
