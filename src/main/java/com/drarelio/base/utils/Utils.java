package com.drarelio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.drarelio.delivery.MyApplication;

import java.util.UUID;

public class Utils {

    /** A second click within this many milliseconds is a fast click. */
    private static final long FAST_CLICK_INTERVAL = 1000;
    private static long sLastClickTime = -FAST_CLICK_INTERVAL;

    private static final String DEVICE_SP_NAME = "device";
    private static final String DEVICE_ID_KEY = "device_id";

    /** The app's versionName, or null when the package manager does not know it. */
    public static String getVersionName() {
        Context context = MyApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** A random UUID made on first use and kept in preferences, so it stays the same for this install. */
    public static String getUUID() {
        SPUtils sp = SPUtils.init(DEVICE_SP_NAME);
        String id = sp.getString(DEVICE_ID_KEY);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            sp.putString(DEVICE_ID_KEY, id);
        }
        return id;
    }

    /** Focuses the field and opens the soft keyboard for it. */
    public static void showInput(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Focuses the field and opens the keyboard once the field is on screen (e.g. in a dialog being built). */
    public static void showKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /** An 11-digit mainland mobile number: 1, then 3-9, then 9 digits. */
    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** Hides the middle four digits: 13812345678 -> 138****5678. */
    public static String phoneNumberEncrypt(String phone) {
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /** Opens the dialer with the number filled in. */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /** True unless the previous call was less than FAST_CLICK_INTERVAL ms ago. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean accept = now - sLastClickTime >= FAST_CLICK_INTERVAL;
        sLastClickTime = now;
        return accept;
    }

    /** The application's label. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
