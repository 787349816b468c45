/*
 * Binds an in-progress order row to a nested vertical list of its stops, drawn by
 * HomeOrderItemAdapter. It sets no status fields, timers or click handling.
 */
package com.drarelio.delivery.major.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.delivery.R;
import com.drarelio.delivery.major.bean.HomeOrderListBean;

public class HomeUnderwayOrderAdapter extends BaseQuickAdapter<HomeOrderListBean.DataBean.RecordBean, BaseViewHolder> {
    public HomeUnderwayOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeOrderListBean.DataBean.RecordBean item) {
        RecyclerView rc_list = holder.findView(R.id.rc_list);
        // setLayoutManager replaces any manager left on the nested RecyclerView by the holder's
        // earlier bind.
        rc_list.setLayoutManager(new LinearLayoutManager(getContext()));
        HomeOrderItemAdapter itemAdapter = new HomeOrderItemAdapter(R.layout.adapter_order_item);
        // The inner adapter gets the order's stops. A new adapter per bind keeps rows from
        // sharing data.
        rc_list.setAdapter(itemAdapter);
        itemAdapter.setNewInstance(item.getExpressOrderPickUpResponses());
    }
}
