/*
 * Shows a short toast through the application context, so callers need no activity.
 */
package com.drarelio.base.utils;

import android.widget.Toast;

import com.drarelio.delivery.MyApplication;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
