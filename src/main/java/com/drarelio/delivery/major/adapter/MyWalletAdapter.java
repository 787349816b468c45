/*
 * Fills each wallet list row from one record: the delivery date, the order name and the express
 * price. The price gets a "+¥ " prefix.
 */
package com.drarelio.delivery.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.delivery.R;
import com.drarelio.delivery.major.bean.WalletInfoListBean;

public class MyWalletAdapter extends BaseQuickAdapter<WalletInfoListBean.DataBean.RecordBean, BaseViewHolder> {

    public MyWalletAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletInfoListBean.DataBean.RecordBean item) {
        helper.setText(R.id.tv_time, item.getDeliverDate());
        // The prefix is joined to the getter's value as text, so a price of 8 shows as "+¥ 8".
        helper.setText(R.id.tv_expressPrice, "+¥ " + item.getExpressPrice());
        helper.setText(R.id.tv_orderName, item.getOrderName());

    }
}
