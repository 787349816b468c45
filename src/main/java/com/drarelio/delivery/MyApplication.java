/*
 * Keeps a static handle to the application so that other code can reach a Context. It starts the
 * analytics and push SDK only when the saved consent flag is set. Both static getters return null
 * until onCreate has run.
 */
package com.drarelio.delivery;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.drarelio.base.utils.SPKey;
import com.drarelio.base.utils.SPUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

public class MyApplication extends Application {

    private static final String TAG = "MyApplication";

    /**
     * 友盟 AppKey / 推送 Secret(占位，发布前换成自己的)
     */
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    private static final String UMENG_CHANNEL = "Umeng";

    private static MyApplication sInstance;

    public static MyApplication getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so code reached from initUmengSDK can already use
        // getContext.
        sInstance = this;
        // 用户已同意隐私政策(LoginActivity 同意后写入 IS_FIRST=true)才初始化友盟
        if (SPUtils.init(SPKey.IS_FIRST_SP_NAME).getBoolean(SPKey.IS_FIRST)) {
            initUmengSDK();
        }
    }

    /**
     * 初始化友盟SDK并注册推送
     */
    public void initUmengSDK() {
        // Configures the SDK as a phone device with the key, channel and push secret above, and
        // then registers for push.
        UMConfigure.init(this, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
        // The outcome is only logged: the device token on success, or the error code and text on
        // failure.
        PushAgent.getInstance(this).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "推送注册成功 deviceToken: " + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e(TAG, "推送注册失败 " + errCode + " " + errDesc);
            }
        });
    }
}
