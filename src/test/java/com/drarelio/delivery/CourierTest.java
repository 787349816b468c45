/*
 * Base for tests run as the approved courier 13800000001. openMain must run first: it sets the
 * token field that data and order send, and opens MainActivity with the location permission and a
 * simulated GPS fix. tab, item, indexOf and row locate order rows on the pages of the main screen.
 */
package com.drarelio.delivery;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.adapter.FsFragmentAdapter;
import com.drarelio.delivery.major.adapter.HomeOrderAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The approved courier 13800000001 (20001) on the main screen, the device at LAT, LNG. */
public abstract class CourierTest extends AppTest {

    static final double LAT = 22.5431, LNG = 114.0579;
    protected String token;

    /** Logs in, grants the location permission, offers the app version, opens Main and gives it a position. */
    protected MainActivity openMain(String offeredVersion) throws Exception {
        token = loginAs("13800000001");
        // restoreVersion undoes this after each test, so later tests see the seeded version.
        gateway.setLatestVersion(offeredVersion);
        // Granted before MainActivity starts, so the screen finds the permission in place when it
        // is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = start(MainActivity.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LNG);
        // The fix is fed to the LocationManager after the activity exists, then the looper runs so
        // listeners receive it.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        idle();
        return main;
    }

    @After
    public void restoreVersion() {
        gateway.setLatestVersion("1.1.0"); // data.json's
    }

    protected JSONObject data(String path, String json) throws Exception {
        return JSON.parseObject(post(path, json, token)).getJSONObject("data");
    }

    protected JSONObject order(String id) throws Exception {
        return data("/distribution/expressOrder/info", "{\"expressOrderId\":\"" + id + "\"}");
    }

    protected static Fragment tab(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(index).select();
        idle();
        // The fragment comes from the pager's adapter at the same index that was selected.
        return ((FsFragmentAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter()).getItem(index);
    }

    protected static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The 100 ms advance lets the list lay out the row; without it the view holder can be
        // null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int indexOf(Fragment page, String orderId) {
        HomeOrderAdapter a = (HomeOrderAdapter) ((RecyclerView) page.getView().findViewById(R.id.rc_list)).getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            if (orderId.equals(a.getData().get(i).getExpressOrderId())) return i;
        }
        // Returns -1 when no loaded row has that order id.
        return -1;
    }

    protected static View row(Fragment page, String orderId) {
        // Waits until the order has loaded into the page, then looks up its index again to fetch
        // the row.
        waitFor(() -> indexOf(page, orderId) >= 0);
        return item(page.getView().findViewById(R.id.rc_list), indexOf(page, orderId));
    }
}
