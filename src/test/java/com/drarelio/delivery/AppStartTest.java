/*
 * Covers start-up with and without a saved session, and logging out from the My tab. Each test
 * follows the screens the app launches through nextStarted, then checks the token saved in shared
 * preferences.
 */
package com.drarelio.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.SPKey;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.delivery.major.login.LoginActivity;
import com.drarelio.delivery.major.my.MyFragment;
import com.drarelio.delivery.major.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The README's start: the launcher activity as Android starts it, then the screen it opens; logging out. */
public class AppStartTest extends AppTest {

    @Test
    public void startWithoutSessionShowsLoginWithPrivacyNotice() throws Exception {
        // The launcher activity is taken from the manifest through the package manager rather than
        // named, so the test follows whatever the manifest declares.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // The launcher finishes itself once it has started the next screen.
        waitFor(splash::isFinishing);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = start(LoginActivity.class, next);
        String popup = texts(dialog().getWindow().getDecorView());
        // Printed for reading in the test log; only the popup check below decides the result.
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "\n" + texts(screen) + "Popup:\n" + popup);
        assertTrue(popup.contains("同意"));
    }

    @Test
    public void startWithSessionRefreshesTokenAndOpensMain() throws Exception {
        String token = loginAs("13800000001");
        // loginAs saved a session first, so this start takes the session path.
        SplashActivity splash = start(SplashActivity.class);
        waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        String refreshed = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME);
        // The saved token must have been replaced, and the backend must accept the new one with
        // code 200.
        assertNotEquals(token, refreshed);
        assertEquals(200, JSONObject.parseObject(post("/distribution/courierInfo/info",
                "{\"userId\":\"10001\"}", refreshed)).getIntValue("code"));
    }

    @Test
    public void logoutFromMyPageAfterConfirming() throws Exception {
        loginAs("13800000001");
        MainActivity main = start(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Runs the looper so the pager creates the fragment for the fourth page.
        idle();
        Fragment my = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get();
        RecyclerView menu = my.getView().findViewById(R.id.rc_list);
        // Scrolls to the last menu row so it gets laid out; the clock is then advanced 100 ms for
        // the layout pass.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View logout = null;
        // The last child whose texts contain the logout label wins; if none matches, logout stays
        // null and the click below throws.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains("退出登录")) logout = menu.getChildAt(i);
        }
        logout.performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("确定退出当前登录账号吗?"));
        // button1 is the dialog's positive button; the checks below run right after the click,
        // without waiting.
        dialog().findViewById(android.R.id.button1).performClick();
        assertTrue(main.isFinishing());
        assertEquals("", SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
