/*
 * Fills each menu row from one MyListBean, with BaseQuickAdapter calling convert for each visible
 * row of the layout passed in.
 */
package com.drarelio.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.bean.MyListBean;
import com.drarelio.delivery.R;

/**
 * Menu rows of the My page: icon (R.id.img_icon) and name (R.id.tv_name).
 */
public class MyAdapter extends BaseQuickAdapter<MyListBean, BaseViewHolder> {

    public MyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyListBean item) {
        // The drawable is set as given, so one MyListBean drives both the icon and the label.
        holder.setImageDrawable(R.id.img_icon, item.getIcon());
        holder.setText(R.id.tv_name, item.getName());
    }
}
