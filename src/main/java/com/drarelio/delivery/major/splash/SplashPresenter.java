/*
 * Refreshes the access token with a refresh-token grant sent as a map of parameters, using the
 * refresh token saved in preferences. On success the new token value is saved under the
 * access-token key before the view is called. On error the view is called with the stored token
 * unchanged.
 */
package com.drarelio.delivery.major.splash;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.SPKey;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.major.bean.GetTokenBean;

import java.util.HashMap;
import java.util.Map;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    public SplashPresenter(SplashContract.View view) {
        super(view);
    }

    @Override
    public void refreshToken() {
        Map<String, String> map = new HashMap<>();
        map.put("client_id", "YOUR_CLIENT_ID");
        map.put("client_secret", "YOUR_CLIENT_SECRET");
        map.put("grant_type", "refresh_token");
        // The refresh token is read without a default, so what comes back when none is stored
        // depends on SPUtils.
        map.put("refresh_token", SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_REFRESH_TOKEN));

        addDisposable(mApiServer.getRefreshToken(map), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                GetTokenBean tokenBean = JSONObject.parseObject(data, GetTokenBean.class);
                // Saved before the callback, because the view reads this key to decide where to
                // go.
                SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.TOKEN_NAME_KEY_NAME, tokenBean.getData().getValue());
                mBaseView.refreshToken();
            }

            @Override
            public void onError(String msg) {
                // Errors still call the view, so the splash screen always moves on and keeps the
                // old token.
                mBaseView.refreshToken();
            }
        });
    }
}
