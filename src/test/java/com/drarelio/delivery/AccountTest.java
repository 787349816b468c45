/*
 * Drives the account screen in its three modes, which the "title" extra selects, each on its own
 * seeded account. open logs in and shows the screen. askCode, countdownRuns and submitCode walk
 * the SMS path in that order, and loggedOut checks the outcome. Because the logout clears the
 * session, courierOf logs in again afterwards to read the backend's record.
 */
package com.drarelio.delivery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.SPKey;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.delivery.major.login.LoginActivity;
import com.drarelio.delivery.major.pwd.AmendPhoneActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account screen's three modes (AmendPhoneActivity), each on an account of its own (data.json). */
public class AccountTest extends AppTest {

    /** The account screen in a mode, opened as the My page does once MainActivity restored the session. */
    private static Activity open(String mobile, String title) throws Exception {
        loginAs(mobile);
        start(MainActivity.class);
        // Built with an explicit intent so that the "title" extra, which selects the mode, reaches
        // the screen.
        Activity a = start(AmendPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AmendPhoneActivity.class).putExtra("title", title));
        while (nextStarted() != null) ; // drop what the main screen started
        return a;
    }

    /** Types the number, taps tv_code and answers the captcha popup (rightly or not). */
    private static void askCode(Activity a, String mobile, boolean rightCaptcha) {
        ((EditText) a.findViewById(R.id.ed_phone)).setText(mobile);
        idle(); // the bound views take a tap again once the looper ran
        a.findViewById(R.id.tv_code).performClick();
        Dialog popup = dialog();
        ImageView img = popup.findViewById(R.id.img_code);
        // The captcha image arrives over the network; until it shows, the gateway may not yet have
        // issued the captcha that lastCaptcha reads.
        waitFor(() -> img.getDrawable() != null);
        ((EditText) popup.findViewById(R.id.ed_code)).setText(rightCaptcha ? gateway.lastCaptcha() : "x");
        popup.findViewById(R.id.tv_next).performClick();
    }

    private static void countdownRuns(Activity a) {
        TextView code = a.findViewById(R.id.tv_code);
        // Seeing the countdown text means the SMS was requested; the button must also be disabled
        // while the countdown runs.
        waitFor(() -> code.getText().toString().startsWith("重新获取("));
        assertFalse(code.isEnabled());
    }

    private static void submitCode(Activity a, String code) {
        ((EditText) a.findViewById(R.id.ed_pwd)).setText(code);
        a.findViewById(R.id.btn_phone).performClick();
    }

    private static String savedToken() {
        return SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME);
    }

    /** Constants.LoginOut: the screens closed, the login page opened, the saved session gone. */
    private static void loggedOut(Activity a) {
        // nextStarted consumes the queue, so this sees the first activity started after open
        // drained it.
        waitFor(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", savedToken());
    }

    private static JSONObject courierOf(String mobile) throws Exception {
        // Logs in afresh as this mobile to get a token, because the logout cleared the test's
        // earlier session.
        return JSONObject.parseObject(post("/distribution/courierInfo/info", "{}", loginAs(mobile))).getJSONObject("data");
    }

    @Test
    public void changePhoneWithSmsCodeThenLoggedOut() throws Exception {
        Activity a = open("13800000005", "修改手机号");
        askCode(a, "13900000055", true);
        countdownRuns(a);
        submitCode(a, gateway.lastSmsCode());
        loggedOut(a);
        JSONObject courier = courierOf("13900000055");
        // The courier id is unchanged (20005) while the phone is the new number, so the change
        // moved the same courier record.
        assertEquals("20005", courier.getString("courierId"));
        assertEquals("13900000055", courier.getString("phone"));
    }

    @Test
    public void cancelAccountWithSmsCodeThenLoggedOutAndCancelled() throws Exception {
        Activity a = open("13800000006", "注销账户");
        // In cancel mode the logout block is shown and the submit button carries the cancel label.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_logout).getVisibility());
        assertEquals("确定注销", ((TextView) a.findViewById(R.id.btn_phone)).getText().toString());
        askCode(a, "13800000006", true);
        countdownRuns(a);
        submitCode(a, gateway.lastSmsCode());
        loggedOut(a);
        // After cancelling, the record's approvalStatus must read "7".
        assertEquals("7", courierOf("13800000006").getString("approvalStatus"));
    }

    @Test
    public void changePasswordWrongOldShowsMessageThenRightOneLogsOut() throws Exception {
        Activity a = open("13800000007", "修改密码");
        ((EditText) a.findViewById(R.id.ed_pwd1)).setText("000000");
        ((EditText) a.findViewById(R.id.ed_pwd2)).setText("654321");
        ((EditText) a.findViewById(R.id.ed_pwd3)).setText("654321");
        a.findViewById(R.id.btn_pwd).performClick();
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.ed_pwd1)).setText("123456");
        idle(); // the bound views take a tap again once the looper ran
        a.findViewById(R.id.btn_pwd).performClick();
        loggedOut(a);
    }

    /** What a wrong number, a wrong captcha and a wrong SMS code do on change-phone: a message, nothing changed. */
    @Test
    public void changePhoneFailuresShowMessageAndKeepSession() throws Exception {
        Activity a = open("13800000007", "修改手机号");
        ((EditText) a.findViewById(R.id.ed_phone)).setText("1380000");
        a.findViewById(R.id.tv_code).performClick();
        assertEquals("请输入正确的手机号", toast());

        askCode(a, "13900000077", false);
        waitFor(() -> "图形验证码错误".equals(toast()));
        // A wrong captcha leaves the code button at its initial text, so no countdown started.
        assertEquals("获取验证码", ((TextView) a.findViewById(R.id.tv_code)).getText().toString());

        askCode(a, "13900000077", true);
        countdownRuns(a);
        // Picks a code sure to differ from the sent one: "111111" if the sent code is "000000",
        // otherwise "000000".
        submitCode(a, gateway.lastSmsCode().equals("000000") ? "111111" : "000000");
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(a.isFinishing());
        // The session survives all three failures: the saved token is still non-empty.
        assertTrue(savedToken().length() > 0);
    }
}
