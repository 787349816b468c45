/*
 * Drives the courier app's main screen through three flows. The first offers an upgrade, fetches
 * the APK and hands it to the install flow, then checks the periodic position report. The second
 * checks the My tab's profile and menu, and the third the wallet's totals and paged income list.
 * Each test opens the main screen with a version string, then reads expected values from the
 * gateway through data(...), so the assertions follow whatever the gateway holds instead of fixed
 * figures. Robolectric shadows play the download service, the package manager and activity
 * results.
 */
package com.drarelio.delivery;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarelio.delivery.base.url.WebUrl;
import com.drarelio.delivery.major.download.AndroidOPermissionActivity;
import com.drarelio.delivery.major.download.AppDownloadManager;
import com.drarelio.delivery.major.wallet.MyWalletActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, the My page, the wallet. */
public class MainTest extends CourierTest {

    @Test
    public void upgradeDownloadsIntoInstallAndPositionReachesGateway() throws Exception {
        // The upgrade popup is expected straight after opening with this version; the other tests
        // here open with 1.0.0 and never wait for it.
        openMain("1.2.0");
        waitFor(() -> dialog() != null && dialog().isShowing());
        View popup = dialog().getWindow().getDecorView();
        assertTrue(texts(popup).contains("新增骑行导航语音播报"));
        // Tapping update makes AppDownloadManager enqueue a request with DownloadManager, whose id
        // is read next.
        popup.findViewById(R.id.mBTNowUpdate).performClick();

        // Android's download service: fetches the request into its destination, then tells the app.
        Application app = RuntimeEnvironment.getApplication();
        // The same id must be used for the shadow request lookup, the content URI and the
        // completion broadcast, or the app will not match them to its download.
        long id = AppDownloadManager.getInstance().getReqId();
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(
                (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id));
        // The shadow service never fetches anything, so the test fetches the request's URI itself
        // and writes the bytes to the destination the app chose.
        Response got = new OkHttpClient().newCall(new Request.Builder().url(request.getUri().toString()).build()).execute();
        assertEquals(200, got.code()); // the offered updateUrl
        byte[] apk = got.body().bytes();
        Files.write(Paths.get(request.getDestination().getPath()), apk);
        // Size, progress and status are set so that a query on this id reports a finished download
        // of apk.length bytes.
        request.setTotalSize(apk.length);
        request.setBytesSoFar(apk.length);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Notifying the download's content URI is the app's cue to read progress; after it runs,
        // the popup is expected to be closed.
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
        idle();
        assertFalse(dialog().isShowing());
        // The completion broadcast carries the request id, which starts the install path.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();

        // Installing apps is not allowed yet: the app asks, the user allows, the install starts.
        Intent asking = nextStarted();
        // Installing unknown apps is not yet allowed, so the first activity started is the
        // permission screen, not the installer.
        assertEquals(AndroidOPermissionActivity.class.getName(), asking.getComponent().getClassName());
        AndroidOPermissionActivity ask = start(AndroidOPermissionActivity.class, asking);
        Intent settings = nextStarted();
        // The grant must come before the result is delivered, so the permission screen sees
        // installs allowed when it handles the return from settings.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(ask).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(app.getPackageName() + ".fileProvider", install.getData().getAuthority());
        // Matching the last path segment ties the installer's file-provider URI to the very file
        // the download wrote.
        assertEquals(request.getDestination().getLastPathSegment(), install.getData().getLastPathSegment());

        // The position push runs on a timer, so 30 s of main-looper time is advanced before the
        // gateway is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // data.json pushRate
        // Passes once the gateway holds a location for courier 20001 at exactly the LAT/LNG
        // constants.
        waitFor(() -> gateway.locations().stream().anyMatch(l -> "20001".equals(l.getString("courierId"))
                && l.getDoubleValue("latitude") == LAT && l.getDoubleValue("longitude") == LNG));
    }

    @Test
    public void myPageShowsProfileFromGatewayAndMenu() throws Exception {
        MainActivity main = openMain("1.0.0");
        // The expected name comes live from the gateway's info for user 10001, not from a fixed
        // string.
        String name = data("/distribution/courierInfo/info", "{\"userId\":\"10001\"}").getString("name");
        Fragment my = tab(main, 3);
        // The fragment fills tv_name asynchronously, hence the wait instead of a direct read.
        waitFor(() -> ((TextView) my.getView().findViewById(R.id.tv_name)).getText().toString().equals(name));
        RecyclerView menu = my.getView().findViewById(R.id.rc_list);
        // texts joins each row's label and its ">" arrow with newlines, so the menu's order is
        // checked by prefix.
        assertTrue(texts(menu).startsWith("我的订单\n>\n我的钱包\n>\n修改手机号\n"));
        // Row 10 is expected to be the logout row.
        assertEquals("退出登录\n>\n", texts(item(menu, 10)));
        item(menu, 1).performClick();
        // Row 1 is the wallet row and must start MyWalletActivity.
        assertEquals(MyWalletActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void walletShowsGatewayTotalsAndAllIncomePages() throws Exception {
        openMain("1.0.0");
        JSONObject money = data("/distribution/withdraw/getUserWithdrawaByCourierId", "{\"courierId\":\"20001\"}");
        // A page size of 1000 fetches every income record in one call, giving the count the screen
        // should reach after paging.
        JSONArray records = data("/distribution/withdraw/getUserWithdrawaPage",
                "{\"courierId\":\"20001\",\"currentPage\":1,\"pageSize\":1000}").getJSONArray("record");
        MyWalletActivity wallet = start(MyWalletActivity.class);
        waitFor(() -> texts(wallet).contains("¥ " + money.getString("totalIncome")));
        assertEquals("¥ " + money.getString("balance"), ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
        RecyclerView list = wallet.findViewById(R.id.rc_list);
        // The first screen shows at most 20 rows: with 35 records it shows 20, then 35 after
        // load-more; with 12 it shows 12 and load-more leaves it at 12.
        waitFor(() -> list.getAdapter().getItemCount() == Math.min(20, records.size()));
        ((SmartRefreshLayout) wallet.findViewById(R.id.refresh)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == records.size());
        JSONObject last = records.getJSONObject(records.size() - 1);
        // The last row shows order name, delivery date and "+¥ " with the express price, each
        // followed by a newline.
        assertEquals(last.getString("orderName") + "\n" + last.getString("deliverDate") + "\n+¥ " + last.getString("expressPrice") + "\n",
                texts(item(list, records.size() - 1)));
        wallet.findViewById(R.id.tv_withdraw).performClick();
        // Withdraw opens a web page whose "url" extra is WebUrl.WITHDRAW_DEPOSIT.
        assertEquals(WebUrl.WITHDRAW_DEPOSIT, nextStarted().getStringExtra("url"));
    }
}
