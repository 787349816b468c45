/*
 * Base class for the Robolectric tests. It starts one GatewayServer, held in a static field, and
 * publishes its address as system properties before any test runs. Helpers drive the main looper
 * (waitFor, idle), read what is on screen (texts, dialog, toast, nextStarted) and start
 * activities. loginAs and post talk to the gateway directly over OkHttp, so tests can set up
 * sessions the way the app stores them.
 */
package com.drarelio.delivery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.SPKey;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.gateway.GatewayServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the backend stand-in in-process, the app pointed at it, and screen helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Port 0 lets the system pick a free port; gateway.baseUrl() gives the address actually used.
     */
    protected static final GatewayServer gateway = GatewayServer.start(0);

    static {
        // Set in the static initialiser, so both values are in place before any test method of any
        // subclass runs.
        System.setProperty("delivery.baseUrl", gateway.baseUrl());
        System.setProperty("delivery.webServerUrl", gateway.baseUrl() + "/web");
    }

    /** Runs the main looper until the condition holds, letting the network answer in between. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up with an AssertionError after 15 s of wall time. For example, a condition first
        // met on the third idle returns after two 20 ms sleeps.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first runs callbacks already posted, such as network answers handed to the
            // main thread, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what the test's last clicks posted: butterknife re-enables all bound clicks by a post, else the next test's clicks are ignored. */
    @After
    public void runPosted() {
        idle();
    }

    /** Visible texts (and hints of empty fields) under the view, one a line. */
    protected static String texts(View v) {
        // A null or non-visible view yields "", and its children are skipped as well.
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field contributes its hint instead; either one is written only if it is
            // non-empty.
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) sb.append(s).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    protected static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String toast() {
        // Text of the latest toast; an earlier toast from the same test still matches until a new
        // one appears.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted() {
        // Takes the next started intent off the queue, so each call sees a new one; returns null
        // when the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Pulls for more with an ended session, which fails, then once signed in again, until the list holds count rows. */
    protected static void loadMoreAfterAFailure(SmartRefreshLayout refresh, RecyclerView list, int count, String token) {
        // An "expired" token makes the next request fail, with the toast the test waits for.
        SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.TOKEN_NAME_KEY_NAME, "expired");
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.TOKEN_NAME_KEY_NAME, token);
        // Moves the clock forward 2 s so the failed attempt's delayed work settles before the
        // second pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return list.getAdapter().getItemCount() == count;
        });
    }

    /** Logs in at the backend as the app does (captcha, SMS code, token) and saves the session as LoginActivity and LookScheduleActivity do. */
    protected static String loginAs(String mobile) throws Exception {
        // Each step uses the code the gateway issued last: the captcha feeds the SMS request, and
        // the SMS code feeds the token request.
        post("/common/verification/code/getCode", "{\"mobile\":\"" + mobile + "\",\"codeSize\":4}", null);
        post("/user/common/sendVerificationCode", "{\"mobile\":\"" + mobile + "\",\"imgVerficationCode\":\""
                + gateway.lastCaptcha() + "\",\"mobileCodeType\":\"HINT\"}", null);
        JSONObject data = JSONObject.parseObject(call(new Request.Builder().url(gateway.baseUrl()
                + "/oauth/token?grant_type=user_login&mobileCodeType=HINT&mobile=" + mobile + "&mobileCode="
                + gateway.lastSmsCode()), null)).getJSONObject("data");
        String token = data.getString("value");
        String userId = data.getJSONObject("extras").getString("userId");
        SPUtils sp = SPUtils.init(SPKey.USER_INFO_SP_NAME);
        sp.putString(SPKey.TOKEN_NAME_KEY_NAME, token);
        sp.putString(SPKey.TOKEN_NAME_REFRESH_TOKEN, data.getJSONObject("refreshToken").getString("value"));
        sp.putString(SPKey.USER_ID_NAME_KEY_NAME, userId);
        JSONObject courier = JSONObject.parseObject(post("/distribution/courierInfo/info",
                "{\"userId\":\"" + userId + "\"}", token)).getJSONObject("data");
        // With no courier record, only the token, the refresh token and the user id are saved.
        if (courier != null) {
            sp.putString(SPKey.USER_COURIER_ID, courier.getString("courierId"));
            sp.putInt(SPKey.PUSH_RATE, courier.getIntValue("pushRate"));
            // USER_IS_DISTRIBUTION is true only when approvalStatus is "6".
            sp.putBoolean(SPKey.USER_IS_DISTRIBUTION, "6".equals(courier.getString("approvalStatus")));
        }
        // Marks first-run consent as given, as tapping agree on the login page does.
        SPUtils.init(SPKey.IS_FIRST_SP_NAME).putBoolean(SPKey.IS_FIRST, true);
        return token;
    }

    protected static String post(String path, String json, String token) throws Exception {
        return call(new Request.Builder().url(gateway.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)), token);
    }

    private static String call(Request.Builder request, String token) throws Exception {
        // The "token" header is sent only when a token is given.
        if (token != null) request.header("token", token);
        // Runs synchronously on the calling thread; the body is read whatever the HTTP status.
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }
}
