package com.drarelio.delivery.push.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.drarelio.base.utils.SPKey;
import com.drarelio.base.utils.SPUtils;
import com.socks.library.KLog;
import com.umeng.message.PushAgent;

/**
 * Binds the saved courier id as this device's push alias, so the backend can push to a courier.
 */
public class UPushAlias {

    public static final String ALIAS_TYPE = "courierId";

    public static void set(Activity activity) {
        String courierId = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.USER_COURIER_ID);
        // Nothing to bind before a courier id was saved.
        if (TextUtils.isEmpty(courierId)) {
            return;
        }
        PushAgent.getInstance(activity).setAlias(courierId, ALIAS_TYPE, (isSuccess, message) ->
                KLog.d("setAlias " + courierId + ": " + isSuccess + " " + message));
    }
}
