/*
 * Exercises the login page from consent through routing. openLogin opens the page as after
 * consent, with a number filled in and the box ticked. smsSent adds the captcha and SMS step and
 * waits for the countdown, and logIn types a code and taps the button. Each test then checks where
 * the app went: a toast, a dialog or the next started activity.
 */
package com.drarelio.delivery;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarelio.base.utils.SPKey;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.delivery.base.Constants;
import com.drarelio.delivery.major.apply.ApplyActivity;
import com.drarelio.delivery.major.login.LoginActivity;
import com.drarelio.delivery.major.web.BaseWebViewActivity;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Consent, captcha and SMS code, log in and routing, the links of the login page. */
public class LoginTest extends AppTest {

    @Test
    public void consentRefusedClosesLoginAgreedInitsPushAndInput() throws Exception {
        // the push stand-in keeps its state across tests: start from "not initialised"
        Field key = UMConfigure.class.getDeclaredField("sAppKey");
        key.setAccessible(true);
        // Clearing the static app key returns UMConfigure to not initialised, so the refusal below
        // can be checked.
        key.set(null, null);
        LoginActivity refused = start(LoginActivity.class);
        dialog().findViewById(R.id.btn_refuse).performClick();
        assertTrue(refused.isFinishing());
        assertFalse(UMConfigure.getInitStatus());

        LoginActivity login = start(LoginActivity.class);
        dialog().findViewById(R.id.btn_agree).performClick();
        assertTrue(UMConfigure.getInitStatus());
        assertFalse(login.isFinishing());
        // Agreeing stores IS_FIRST as true; openLogin writes the same flag before starting the
        // page.
        assertTrue(SPUtils.init(SPKey.IS_FIRST_SP_NAME).getBoolean(SPKey.IS_FIRST));
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13800000001");
        // The button needs both fields: a number alone leaves it disabled, and adding a code
        // enables it.
        assertFalse(login.findViewById(R.id.btn_code).isEnabled());
        ((EditText) login.findViewById(R.id.ed_code)).setText("123456");
        assertTrue(login.findViewById(R.id.btn_code).isEnabled());
    }

    @Test
    public void captchaThenSmsCodeThenSixtySecondCountdown() {
        LoginActivity login = smsSent("13800000002");
        TextView tvCode = login.findViewById(R.id.tv_code);
        String first = tvCode.getText().toString(); // 60 when the first tick came in the same millisecond
        assertTrue(first, first.equals("重新获取(59)") || first.equals("重新获取(60)"));
        assertFalse(tvCode.isEnabled());
        // 58 s have not reached 60, so the button is still disabled; 2 more seconds end the
        // countdown and restore the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertFalse(tvCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("重新获取", tvCode.getText().toString());
        assertTrue(tvCode.isEnabled());
    }

    @Test
    public void approvedCourierLogsInToMain() {
        LoginActivity login = smsSent("13800000001");
        logIn(login, gateway.lastSmsCode());
        // Routing happens after the login response, so the test waits for a started activity
        // before taking it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(SPUtils.init(SPKey.USER_INFO_SP_NAME).getBoolean(SPKey.USER_IS_DISTRIBUTION));
    }

    @Test
    public void loginRoutesWrongCodeCancelledNoCourierUnopened() {
        LoginActivity cancelled = smsSent("13800000003");
        String sms = gateway.lastSmsCode();
        // A code sure to differ from the sent one: "111111" when the sent code is "000000",
        // otherwise "000000".
        logIn(cancelled, sms.equals("000000") ? "111111" : "000000");
        waitFor(() -> "验证码错误".equals(toast()));
        // The right code on this account shows the cancelled message and keeps the page open.
        logIn(cancelled, sms);
        waitFor(() -> "该账号已注销，请使用其他账号登录".equals(toast()));
        assertFalse(cancelled.isFinishing());

        logIn(smsSent("13800000002"), gateway.lastSmsCode());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent apply = nextStarted();
        // 13800000002 is routed to ApplyActivity, with its number in the "phone" extra.
        assertEquals(ApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("13800000002", apply.getStringExtra("phone"));

        logIn(smsSent("13900000009"), gateway.lastSmsCode());
        // 13900000009 gets a dialog rather than a started activity.
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("骑手需在线下服务门店开通账号!"));

        String base = Constants.sBaseUrl;
        // Restored in finally, so later tests reach the gateway again even if the wait times out.
        Constants.sBaseUrl = "http://127.0.0.1:1/"; // nothing listens: the login request fails
        try {
            // A fresh page with no SMS step: the code is never checked, because the request
            // reaches no server.
            logIn(openLogin("13800000001"), "123456");
            waitFor(() -> "网络连接失败，请检查网络".equals(toast()));
        } finally {
            Constants.sBaseUrl = base;
        }
    }

    @Test
    public void helpAgreementAndPrivacyOpenTheirPages() {
        LoginActivity login = openLogin("");
        // links and pages are parallel arrays: the i-th control must open the i-th path and title.
        int[] links = {R.id.img_help, R.id.tv_xieyi, R.id.tv_yinsi};
        String[][] pages = {{"/web/#/help", "帮助"}, {"/web/#/userText", "用户协议"}, {"/web/#/privacyText", "隐私政策"}};
        Intent first = null;
        for (int i = 0; i < links.length; i++) {
            login.findViewById(links[i]).performClick();
            idle(); // the binding ignores a second click until the looper ran
            Intent page = nextStarted();
            assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
            // Expected URLs are the gateway address plus the path, in line with the
            // delivery.webServerUrl property set in AppTest.
            assertEquals(gateway.baseUrl() + pages[i][0], page.getStringExtra("url"));
            assertEquals(pages[i][1], page.getStringExtra("title"));
            // Only the first intent, the help page, is kept to be opened below.
            if (first == null) first = page;
        }
        BaseWebViewActivity help = start(BaseWebViewActivity.class, first);
        assertEquals("帮助", help.getSupportActionBar().getTitle());
        // The web view must have loaded exactly the URL from the intent.
        assertEquals(gateway.baseUrl() + "/web/#/help",
                shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** The login page after consent, with the mobile filled and the agreement ticked. */
    private static LoginActivity openLogin(String mobile) {
        // Sets the flag that agreeing stores, so the page opens as it does after consent.
        SPUtils.init(SPKey.IS_FIRST_SP_NAME).putBoolean(SPKey.IS_FIRST, true);
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.ed_phone)).setText(mobile);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        return login;
    }

    /** The login page once an SMS code was sent to mobile through the captcha dialog. */
    private static LoginActivity smsSent(String mobile) {
        LoginActivity login = openLogin(mobile);
        login.findViewById(R.id.tv_code).performClick();
        Dialog captcha = dialog();
        ImageView image = captcha.findViewById(R.id.img_code);
        // Waits for the captcha image, so the gateway has issued the captcha that lastCaptcha
        // returns.
        waitFor(() -> image.getDrawable() != null);
        ((EditText) captcha.findViewById(R.id.ed_code)).setText(gateway.lastCaptcha());
        captcha.findViewById(R.id.tv_next).performClick();
        TextView tvCode = login.findViewById(R.id.tv_code);
        // The countdown text shows the SMS request went through; lastSmsCode is then ready for
        // logIn.
        waitFor(() -> tvCode.getText().toString().startsWith("重新获取("));
        return login;
    }

    private static void logIn(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.ed_code)).setText(code);
        // Only taps the button; callers wait for the outcome themselves.
        login.findViewById(R.id.btn_code).performClick();
    }
}
