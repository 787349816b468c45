/*
 * Binds a list of plain strings into rows of the layout passed to the constructor, with
 * BaseQuickAdapter calling convert once for each visible row.
 */
package com.drarelio.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.delivery.R;

/**
 * One text row (R.id.tv_name) per string.
 */
public class ButtonListDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ButtonListDialogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_name, item);
    }
}
