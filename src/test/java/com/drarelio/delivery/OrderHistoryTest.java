package com.drarelio.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.delivery.major.map.MapActivity;
import com.drarelio.delivery.major.order.MyOrderActivity;
import com.drarelio.delivery.major.order.details.MyOrderDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The finished-order history (pages of 20, load more, the total), an order's details, on to its map. */
public class OrderHistoryTest extends AppTest {

    @Test
    public void historyPagesShowsTotalAndOpensDetailsThenMap() throws Exception {
        String token = loginAs("13800000001");
        start(MainActivity.class); // restores the courier's ids, as every way into the order pages does
        // read live: another test may finish one more order of this courier in the same run
        JSONObject all = JSONObject.parseObject(post("/distribution/expressOrder/page/list",
                "{\"courierId\":\"20001\",\"status\":\"3\",\"currentPage\":1,\"pageSize\":100}", token)).getJSONObject("data");
        int count = all.getIntValue("totalCount");
        String newest = all.getJSONArray("record").getJSONObject(0).getString("expressOrderId");

        Activity orders = start(MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.rc_list);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("¥ " + all.getJSONArray("record").getJSONObject(0).getString("totalExpressPrice"),
                ((TextView) orders.findViewById(R.id.tv_total_money)).getText().toString());
        SmartRefreshLayout refresh = orders.findViewById(R.id.refresh);
        loadMoreAfterAFailure(refresh, list, count, token); // the failed page is asked for again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("all rows loaded, no more paging", refresh.autoLoadMore());

        list.scrollToPosition(0);
        idle();
        while (nextStarted() != null) ; // drop what the main screen started
        // the app ignores a tap within 1 s of an earlier one (kept across tests), so tap again once after 1 s
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted();
        if (next == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            next = nextStarted();
        }
        assertEquals(MyOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = start(MyOrderDetailsActivity.class, next);
        TextView orderNo = details.findViewById(R.id.tv_orderNo);
        waitFor(() -> orderNo.getText().length() > 0);
        assertEquals("NO" + newest, orderNo.getText().toString());
        details.findViewById(R.id.ll_map).performClick();
        idle(); // runs butterknife's re-enable of taps (a static flag), or later tests' taps are ignored
        next = nextStarted();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(newest, next.getStringExtra("expressOrderId"));
    }
}
