/*
 * Draws route markers for a stop whose String item is ignored. Connectors and icons depend only on
 * position: the top line is hidden on the first stop, and the bottom line is removed and the icon
 * turns red on the last.
 */
package com.drarelio.delivery.major.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.delivery.R;

public class MyOrderItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MyOrderItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        View view1 = holder.findView(R.id.view);
        View view2 = holder.findView(R.id.view2);
        ImageView img1 = holder.findView(R.id.img1);
        // The top connector is made invisible rather than gone so the icon keeps its offset. The
        // bottom one is gone, which drops its space after the last stop.
        if (holder.getPosition() == 0) {
            view1.setVisibility(View.INVISIBLE);
        } else {
            view1.setVisibility(View.VISIBLE);
        }

        // A single-entry list is both first and last, so it hides both connectors and shows the
        // red icon.
        if (holder.getPosition() == getData().size() - 1) {
            view2.setVisibility(View.GONE);
            img1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_look_red));
        } else {
            view2.setVisibility(View.VISIBLE);
            img1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_look_blue));
        }
    }
}
