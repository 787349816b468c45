package com.drarelio.delivery;

import android.app.Activity;
import android.content.Intent;

import com.drarelio.delivery.major.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1, and the README's start: the launcher activity as Android starts it, then the screen it opens. */
public class AppStartTest extends AppTest {

    @Test
    public void startWithoutSessionShowsLoginWithPrivacyNotice() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        waitFor(splash::isFinishing);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = start(LoginActivity.class, next);
        String popup = texts(dialog().getWindow().getDecorView());
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "\n" + texts(screen) + "Popup:\n" + popup);
        assertTrue(popup.contains("同意"));
    }
}
