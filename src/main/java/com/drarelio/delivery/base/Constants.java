/*
 * Holds process-wide static state: server addresses resolved once at class load, and the IDs,
 * report rate and position that other code writes after login and reads later. LoginOut ends the
 * session and returns the app to the login screen.
 */
package com.drarelio.delivery.base;

import android.content.Context;
import android.content.Intent;

import com.drarelio.base.utils.AppManager;
import com.drarelio.base.utils.SPKey;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.delivery.MyApplication;
import com.drarelio.delivery.base.url.FormalHttpAddress;
import com.drarelio.delivery.major.login.LoginActivity;

/**
 * 全局常量与登录后的会话数据。
 */
public class Constants {

    /**
     * 接口与网页地址，默认正式地址；系统属性 delivery.baseUrl / delivery.webServerUrl 可指向本机
     * (类加载时读取一次)。
     */
    public static String sBaseUrl = System.getProperty("delivery.baseUrl", FormalHttpAddress.BaseUrl);
    /**
     * Falls back to the release address when the system property is not set.
     */
    public static String sWebServerUrl = System.getProperty("delivery.webServerUrl", FormalHttpAddress.webServerUrl);

    /**
     * 用户ID、骑手ID
     */
    public static String sUserId;
    public static String sCourierId;

    /**
     * 位置上报频率(秒)
     */
    public static int sPushRate;

    /**
     * 骑手当前位置
     */
    public static double mUserLatitude;
    /**
     * Both coordinates start at 0.0 until something assigns them.
     */
    public static double mUserLongitude;

    /**
     * 退出登录：清空保存的登录信息(包括可配送标记)，关闭所有页面，打开登录页。
     */
    public static void LoginOut() {
        SPUtils.init(SPKey.USER_INFO_SP_NAME).clear();
        // Open screens are finished before the login screen starts, so only the login screen
        // remains.
        AppManager.getAppManager().finishAllActivity();
        Context context = MyApplication.getContext();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK is required because the context is the application and not an activity.
        // CLEAR_TASK makes the login screen the only screen in the new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
