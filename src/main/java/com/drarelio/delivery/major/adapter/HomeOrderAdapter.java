/*
 * Binds delivery order rows whose layout and actions depend on the order's status string. Status
 * "1" shows the pay date and a grab-order button, and "2" shows a live countdown to the expected
 * time with a details button. Any other status shows meet and deliver times, elapsed time and
 * income. Countdown timers live in a SparseArray keyed by the countdown TextView's hashCode, so a
 * rebind cancels the old timer and cancelAllTimers stops the rest. A timer that runs out removes
 * its order from the list, and each row nests a stop list whose clicks go to an optional listener
 * as the outer row position.
 */
package com.drarelio.delivery.major.adapter;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.DateUtils;
import com.drarelio.delivery.R;
import com.drarelio.delivery.major.bean.HomeOrderListBean;
import com.drarelio.delivery.major.utils.TimeTools;
import com.socks.library.KLog;

public class HomeOrderAdapter extends BaseQuickAdapter<HomeOrderListBean.DataBean.RecordBean, BaseViewHolder> {
    private final int mPosition;

    /**
     * Walks the SparseArray by index, using keyAt to fetch each timer, and cancels it. Entries are
     * not removed, so later lookups still find the cancelled timers. A CountDownTimer keeps
     * ticking until cancelled, so the host calls this when the list is torn down.
     */
    public void cancelAllTimers() {
        if (this.countDownCounters == null) {
            return;
        }
        KLog.e("TAG","size :  "+ this.countDownCounters.size());
        for(int i = 0 ;i < this.countDownCounters.size();i++){

            CountDownTimer timer = this.countDownCounters.get(this.countDownCounters.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }

    }

    //使用 SparseArray 保存每个 ViewHolder 的计时器
    private SparseArray<CountDownTimer> countDownCounters;

    /**
     * layoutResId is the outer row layout, which must contain every view id that convert touches.
     * The timer map starts empty.
     */
    public HomeOrderAdapter(int layoutResId, int mPosition) {
        super(layoutResId);
        this.mPosition = mPosition;
        countDownCounters = new SparseArray<>();
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeOrderListBean.DataBean.RecordBean item) {
        TextView tv_count_down = holder.getView(R.id.tv_count_down);
        /**
         * 检查是否已存在计时器，如果存在则取消之
         */
        CountDownTimer existingCountDownCounter = countDownCounters.get(tv_count_down.hashCode());
        // Timers are keyed by the countdown view's hashCode. When a recycled holder is rebound,
        // whatever the new row's status, the timer still tied to that view is cancelled first, so
        // it never writes to or removes the new row.
        if (existingCountDownCounter != null) {
            existingCountDownCounter.cancel();
        }

        if (item.getStatus().equals("1")) {
            // Each branch sets visibility explicitly because a recycled holder keeps whatever the
            // previous order left visible or gone.
            holder.setGone(R.id.tv_payDate, false);
            holder.setGone(R.id.tv_expressPrice, false);
            holder.setText(R.id.tv_payDate, DateUtils.getDateTime(item.getPayDate()));
            holder.setTextColor(R.id.tv_statusText, getContext().getResources().getColor(R.color.text_red));
            holder.setGone(R.id.ll_order_time, true);
            holder.setGone(R.id.ll_finish_time, true);
            holder.setGone(R.id.tv_click, false);
            holder.setBackgroundResource(R.id.tv_click,R.drawable.shape_blue_round_4);
            holder.setText(R.id.tv_click,"抢单");
            holder.setTextColor(R.id.tv_click,getContext().getResources().getColor(R.color.text_white));

            holder.setGone(R.id.ll_income, true);
        } else if (item.getStatus().equals("2")) {
            holder.setGone(R.id.tv_payDate, true);
            holder.setTextColor(R.id.tv_statusText, getContext().getResources().getColor(R.color.text_blue));
            holder.setGone(R.id.ll_order_time, true);
            holder.setGone(R.id.tv_expressPrice, false);
            holder.setGone(R.id.ll_finish_time, false);
            holder.setGone(R.id.ll_delivery_time, false);
            // The same TextView pair serves as a countdown here and as elapsed time in the last
            // branch, so both the label and the text colour are reset per branch.
            holder.setText(R.id.tv_time_name,"倒计时 :   ");
            holder.setGone(R.id.tv_click, false);
            holder.setBackgroundResource(R.id.tv_click,R.drawable.shape_blue_and_white_hollow_5);
            holder.setText(R.id.tv_click,"查看详情");
            holder.setTextColor(R.id.tv_click,getContext().getResources().getColor(R.color.text_blue));
            holder.setGone(R.id.ll_income,true);
            tv_count_down.setTextColor(getContext().getResources().getColor(R.color.text_red));

            holder.setText(R.id.tv_expectedTime, DateUtils.getDateTime(item.getExpectedTime()));

            // The parsed expected time is treated as epoch milliseconds. For example, expected
            // 10:30:00 read at 10:25:30 gives a leftTime of 270000 ms.
            long orderTime = DateUtils.getStringToDate(item.getExpectedTime());
            long leftTime = orderTime - System.currentTimeMillis();
            // Only a future expected time starts a timer. Zero or negative time left shows the
            // timeout text at once, with no timer stored.
            if (leftTime > 0) {
                CountDownTimer newCountDownCounter = new CountDownTimer(leftTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Writes to the captured TextView, which is why the old timer must be
                        // cancelled before this view is bound to another order.
                        tv_count_down.setText(TimeTools.getMinuteSecondByLong(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        // Cancels whatever timer is stored under this view's key, then removes the
                        // row of this item, found in the data, since a row scrolled off screen has
                        // no holder position.
                        if (countDownCounters != null && countDownCounters.size() > 0 && countDownCounters.get(tv_count_down.hashCode()) != null) {
                            countDownCounters.get(tv_count_down.hashCode()).cancel();
                        }
                        //已超时
                        int position = getItemPosition(item);
                        // A result of -1 means the item is no longer in the adapter's data, for
                        // example after the list was replaced, so nothing is removed.
                        if (position != -1) {
                            removeAt(position);
                        }
                        tv_count_down.setText("已超时");

                    }
                }.start();
                // 存储计时器
                countDownCounters.put(tv_count_down.hashCode(), newCountDownCounter);
            } else {
                /**
                 * 已超时
                 */
                tv_count_down.setText("已超时");
            }


        } else {

            holder.setGone(R.id.tv_payDate, false);
            holder.setText(R.id.tv_payDate, DateUtils.getDateTime(item.getPayDate()));
            holder.setGone(R.id.tv_expressPrice, true);
            holder.setTextColor(R.id.tv_statusText, getContext().getResources().getColor(R.color.text_black));
            holder.setGone(R.id.ll_order_time, false);
            holder.setText(R.id.tv_meetDate, DateUtils.getDateTime(item.getMeetDate()));
            holder.setText(R.id.tv_deliverDate, DateUtils.getDateTime(item.getDeliverDate()));
            holder.setGone(R.id.ll_finish_time, false);
            holder.setGone(R.id.ll_delivery_time, true);
            holder.setText(R.id.tv_time_name,"历时 :   ");
            holder.setGone(R.id.tv_click, true);
            holder.setGone(R.id.ll_income, false);

            holder.setText(R.id.tv_expressPrice2, item.getExpressPrice());
            tv_count_down.setText(item.getUseTime());
            tv_count_down.setTextColor(getContext().getResources().getColor(R.color.text_black));

        }

        // These fields are set for every status after the branch. tv_expressPrice gets its text
        // even when the branch has hidden it.
        holder.setText(R.id.tv_productNames, item.getProductNames());
        holder.setText(R.id.tv_statusText, item.getStatusText());
        holder.setText(R.id.tv_expressPrice, "¥ " + item.getExpressPrice());


        // A new inner adapter and layout manager are made on each bind, so a reused row never
        // keeps the previous order's stops.
        RecyclerView rc_list = holder.findView(R.id.rc_list);
        rc_list.setLayoutManager(new LinearLayoutManager(getContext()));
        HomeOrderItemAdapter itemAdapter = new HomeOrderItemAdapter(R.layout.adapter_order_item);
        rc_list.setAdapter(itemAdapter);
        itemAdapter.setNewInstance(item.getExpressOrderPickUpResponses());
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                // A tap on any stop reports the outer row, not the stop index pos.
                // holder.getPosition() is read at click time, so it reflects moves since binding.
                if (mOnChildClickListener != null) {
                    mOnChildClickListener.ChildClick(holder.getPosition());
                }

            }
        });

    }

    /**
     * Optional. While it is null, taps on stops are ignored.
     */
    private onChildClick mOnChildClickListener;


    public void setOnChildClickListener(onChildClick onChildClickListener) {
        this.mOnChildClickListener = onChildClickListener;
    }

    /**
     * Callback for stop taps. It receives the outer order's position.
     */
    public interface onChildClick {
        void ChildClick(int position);

    }


}
