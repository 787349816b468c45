package com.drarelio.delivery.base.net.interceptor;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.drarelio.base.utils.SPKey;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.utils.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头。
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request.Builder builder = chain.request().newBuilder();

        // With no stored token the token header is left out.
        String token = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME);
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("token", token);
        }

        // The concatenation keeps the value non-null, so a null version name is sent as "null".
        builder.addHeader("appVersion", "" + Utils.getVersionName());
        builder.addHeader("platform", "Android");
        // A header value takes printable ASCII only, so a model name with other characters is sent
        // URL-encoded; any other name is sent as it is.
        String model = Build.MODEL;
        builder.addHeader("deviceModels", model.matches("[\\x20-\\x7e]*") ? model : Uri.encode(model, " "));
        builder.addHeader("systemVersion", Build.VERSION.RELEASE);
        builder.addHeader("deviceId", Utils.getUUID());

        // addHeader appends, so a header already on the request gets a second value.
        return chain.proceed(builder.build());
    }
}
