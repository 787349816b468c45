/*
 * Exercises the order map screen for orders 5003 and 4001. For 5003 it covers the offer and the
 * route, grabbing the order against a second stale screen, calling the customer, and a pick-up
 * refused while the account is disabled, then accepted. It ends by completing the order. For 4001
 * it starts bike navigation to the pick-up and then to the drop-off, checking the spoken route
 * length against DistanceUtil. The helpers open a map for an order id, read a TextView's text, get
 * the current dialog's view and find the pick-up control in the first stop row.
 */
package com.drarelio.delivery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.drarelio.delivery.major.map.BNaviGuideActivity;
import com.drarelio.delivery.major.map.MapActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order's map screen, and bike navigation from it. */
public class MapTest extends CourierTest {

    // data.json places s3 (4001's and 5003's pick-up), h3 (5003's drop-off), h5 (4001's)
    static final LatLng S3 = new LatLng(22.5406, 114.1176), H3 = new LatLng(22.5487, 114.1208), H5 = new LatLng(22.5172, 113.9367);

    /**
     * The map screen takes its order from the "expressOrderId" extra.
     */
    private static MapActivity openMap(String orderId) {
        return start(MapActivity.class, new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("expressOrderId", orderId));
    }

    private static String label(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View popup() {
        return dialog().getWindow().getDecorView();
    }

    /**
     * Row 0 of rc_send is the pick-up stop (row 1 is the drop-off), and its tv_take is the pick-up
     * control.
     */
    private static TextView take(MapActivity map) {
        return item(map.findViewById(R.id.rc_send), 0).findViewById(R.id.tv_take);
    }

    @Test
    public void takeConfirmPickUpCallAndComplete() throws Exception {
        openMain("1.0.0");
        MapActivity map = openMap("5003");
        // A second screen on the same order, opened before the grab, keeps offering it; its later
        // tap must lose the race.
        MapActivity stale = openMap("5003");
        waitFor(() -> texts(map).contains("鲜花一束") && label(map, R.id.btn_next).equals("我要接单"));
        assertTrue(texts(map).contains("¥ 7.50\n取货点\n罗湖区人民南路3005号 花语花店\n"));
        assertEquals("送达点\n罗湖区东门中路2045号 东门小区5栋\n", texts(item(map.findViewById(R.id.rc_send), 1)));
        // The first Polyline overlay is the route; its first point should be the pick-up S3 and
        // its second the drop-off H3, within 1e-9.
        Polyline route = (Polyline) ((MapView) map.findViewById(R.id.bmapView)).getMap().getOverlays().stream()
                .filter(o -> o instanceof Polyline).findFirst().get();
        assertEquals(S3.latitude, route.getPoints().get(0).latitude, 1e-9);
        assertEquals(H3.longitude, route.getPoints().get(1).longitude, 1e-9);

        map.findViewById(R.id.btn_next).performClick();
        waitFor(() -> label(map, R.id.btn_next).equals("完成订单"));
        assertTrue(texts(popup()).contains("接单成功"));
        // Completing the order before pick-up is refused with a toast.
        map.findViewById(R.id.btn_next).performClick(); // before the pick-up
        assertEquals("当前未取货,无法完成订单", toast());
        // Without this idle, the stale screen's tap below would be swallowed.
        idle(); // ButterKnife takes the next tap only after this one's frame
        // The stale screen's grab is expected to fail, since the order is already taken.
        stale.findViewById(R.id.btn_next).performClick(); // another screen still offers the order
        waitFor(() -> "手慢了，订单已被抢".equals(toast()));

        map.findViewById(R.id.tv_call).performClick();
        assertTrue(texts(popup()).contains("赵女士"));
        // Confirming the call popup starts a dial intent for the recipient's number, not a direct
        // call.
        popup().findViewById(R.id.tv_next).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000003", dial.getDataString());

        // The finally re-enables the account even if an assertion fails, so later tests in the run
        // are not left with a disabled courier.
        post("/stub/approval", "{\"mobile\":\"13800000001\",\"enabled\":false}", null); // suspended meanwhile
        try {
            take(map).performClick();
            popup().findViewById(R.id.tv_next).performClick();
            waitFor(() -> "账号已被禁用".equals(toast()));
            // The right title still offering pick-up navigation shows the pick-up was not
            // recorded.
            assertEquals("取货导航", label(map, R.id.tv_right_title)); // still not picked up
        } finally {
            post("/stub/approval", "{\"mobile\":\"13800000001\",\"enabled\":true}", null);
        }
        take(map).performClick();
        assertTrue(texts(popup()).contains("0791"));
        popup().findViewById(R.id.tv_next).performClick();
        waitFor(() -> take(map).getText().toString().equals("已取货"));
        map.findViewById(R.id.btn_next).performClick();
        waitFor(() -> map.findViewById(R.id.ll_layout).getVisibility() == View.GONE);
        assertTrue(texts(popup()).contains("订单已完成"));
        // Status "3" is the same value the other tests query for finished orders.
        assertEquals("3", order("5003").getString("status"));
    }

    @Test
    public void bikeNavigationToPickUpThenToDropOffSpeaks() throws Exception {
        openMain("1.0.0");
        MapActivity map = openMap("4001");
        waitFor(() -> label(map, R.id.tv_right_title).equals("取货导航") && texts(map).contains("蛋糕"));
        map.findViewById(R.id.tv_right_title).performClick();
        // The first leg runs from the courier's own position, the LAT/LNG constants, to the
        // pick-up S3.
        assertGuided(new LatLng(LAT, LNG), S3);

        take(map).performClick(); // 4001 is picked up, never completed
        popup().findViewById(R.id.tv_next).performClick();
        waitFor(() -> take(map).getText().toString().equals("已取货"));
        map.findViewById(R.id.tv_right_title).performClick();
        // After pick-up, guidance runs from S3 to 4001's drop-off H5.
        assertGuided(S3, H5);
    }

    /** The guidance screen opens and speaks the route's length through SpeechUtils. */
    private static void assertGuided(LatLng from, LatLng to) {
        // Idle lets the tap's pending work start the guidance activity before the next started
        // intent is taken.
        idle();
        Intent guide = nextStarted();
        assertEquals(BNaviGuideActivity.class.getName(), guide.getComponent().getClassName());
        start(BNaviGuideActivity.class, guide);
        // Robolectric keeps the last TextToSpeech instance, so its last spoken text is what the
        // guidance screen said.
        String said = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        // The distance is rounded to whole metres: a DistanceUtil result of 1234.6 expects
        // "全程约1235米".
        assertTrue(said, said.contains("全程约" + Math.round(DistanceUtil.getDistance(from, to)) + "米"));
    }
}
