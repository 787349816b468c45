/*
 * Covers the main screen's order tabs. On tab 0 it grabs new order 5001 and checks the gateway now
 * assigns it to courier 20001. On tab 1 it checks that order 4001's countdown moves and that
 * tapping a stop opens its map. On tab 2 it checks the newest finished order's row, then a
 * load-more that first fails.
 */
package com.drarelio.delivery;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.delivery.major.map.MapActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** New orders and grabbing, orders in delivery and finished orders on the main screen's tabs. */
public class OrdersTest extends CourierTest {

    @Test
    public void grabNewOrderFromListReloadsIt() throws Exception {
        // Tab 0 lists new orders, whose action reads "抢单".
        Fragment fresh = tab(openMain("1.0.0"), 0);
        TextView grab = row(fresh, "5001").findViewById(R.id.tv_click);
        assertEquals("抢单", grab.getText().toString());
        // Utils.isFastClick keeps the last tap's time across tests, while each test's clock starts anew.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        grab.performClick();
        waitFor(() -> "抢单成功".equals(toast()));
        // After a successful grab the list reloads and 5001 no longer appears in it.
        waitFor(() -> indexOf(fresh, "5001") < 0);
        JSONObject order = order("5001");
        // At the gateway the order is now status "2" and belongs to courier 20001.
        assertEquals("2", order.getString("status"));
        assertEquals("20001", order.getString("courierId"));
    }

    @Test
    public void deliveringCountsDownAndOpensMapFinishedShowsTimes() throws Exception {
        MainActivity main = openMain("1.0.0");
        View row = row(tab(main, 1), "4001");
        assertEquals("查看详情", ((TextView) row.findViewById(R.id.tv_click)).getText().toString());
        TextView left = row.findViewById(R.id.tv_count_down);
        String before = left.getText().toString();
        // The countdown reads as two-digit mm:ss.
        assertTrue(before, before.matches("\\d{2}:\\d{2}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of main-looper time must change the shown value, proving the countdown
        // ticks.
        assertNotEquals(before, left.getText().toString());
        // a tap on one of the row's stops opens the order's map
        item(row.findViewById(R.id.rc_list), 0).performClick();
        Intent map = nextStarted();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map is opened for the row's own order id.
        assertEquals("4001", map.getStringExtra("expressOrderId"));

        // A page size of 1 returns only the newest finished order, plus the totalCount that the
        // load-more check needs.
        JSONObject page = data("/distribution/expressOrder/page/list",
                "{\"courierId\":\"20001\",\"status\":\"3\",\"currentPage\":1,\"pageSize\":1}");
        JSONObject last = page.getJSONArray("record").getJSONObject(0);
        Fragment finished = tab(main, 2);
        View done = row(finished, last.getString("expressOrderId"));
        String shown = texts(done);
        // Finished rows show the elapsed time but no view-details action.
        assertTrue(shown, shown.contains("历时 :   \n" + last.getString("useTime")) && !shown.contains("查看详情"));

        // a failed load-more leaves the page to the next one
        loadMoreAfterAFailure(finished.getView().findViewById(R.id.refresh), finished.getView().findViewById(R.id.rc_list),
                page.getIntValue("totalCount"), token);
    }
}
