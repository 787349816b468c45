/*
 * Binds order rows whose String item is not read. Each row gets a nested list of three empty
 * strings drawn by MyOrderItemAdapter, so every row shows the same three-stop route shape.
 */
package com.drarelio.delivery.major.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.delivery.R;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MyOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        RecyclerView rc_list = holder.findView(R.id.rc_list);
        rc_list.setLayoutManager(new LinearLayoutManager(getContext()));
        MyOrderItemAdapter itemAdapter = new MyOrderItemAdapter(R.layout.adapter_order_item);
        rc_list.setAdapter(itemAdapter);
        List<String> list = new ArrayList<>();
        // Three empty entries give MyOrderItemAdapter a first, a middle and a last stop to draw.
        for (int i = 0; i < 3; i++) {
            list.add("");
        }
        itemAdapter.setNewInstance(list);

    }
}
