/*
 * Lists the steps of a courier approval record as a timeline. Each entry shows its status text,
 * date and an optional note, is coloured by approval code, and hides the connector under the last
 * entry.
 */
package com.drarelio.delivery.major.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.delivery.R;
import com.drarelio.delivery.major.bean.CourierApprovalBean;

public class LookScheduleAdapter extends BaseQuickAdapter<CourierApprovalBean.DataBean, BaseViewHolder> {
    public LookScheduleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourierApprovalBean.DataBean item) {
        holder.setText(R.id.tv_approvalStatusText, item.getApprovalStatusText());
        View view2 = holder.findView(R.id.view2);
        // TextUtils.isEmpty covers both null and an empty string, and either one hides the note
        // view.
        if (TextUtils.isEmpty(item.getApprovalInfo())) {
            holder.setGone(R.id.tv_approvalInfo,true);
        } else {
            holder.setGone(R.id.tv_approvalInfo,false);
            holder.setText(R.id.tv_approvalInfo, item.getApprovalInfo());
        }


        holder.setText(R.id.tv_approvalDate, item.getApprovalDate());
        // Code 2 is red, 6 is blue and any other code is black. Every branch sets a colour, so a
        // reused row never keeps the old one.
        if (item.getApprovalStatus() == 2) {
            holder.setTextColor(R.id.tv_approvalStatusText, getContext().getResources().getColor(R.color.text_red));
        } else if (item.getApprovalStatus() == 6) {
            holder.setTextColor(R.id.tv_approvalStatusText, getContext().getResources().getColor(R.color.text_blue));
        } else {
            holder.setTextColor(R.id.tv_approvalStatusText, getContext().getResources().getColor(R.color.text_black));
        }
        // Compares the holder position with the data size, so with 4 entries only index 3 loses
        // its connector line.
        if (holder.getPosition() == getData().size() - 1) {
            view2.setVisibility(View.GONE);
        } else {
            view2.setVisibility(View.VISIBLE);
        }

    }
}
