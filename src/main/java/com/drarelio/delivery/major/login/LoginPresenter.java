/*
 * Turns login screen requests into network calls and sends the results back to the view.
 * sendVerificationCode posts a JSON body and, on success, calls the view's VerificationCode.
 * getToken sends a key-value map, parses the reply into GetTokenBean and passes it to setToken.
 * getCourierInfo reads the user ID from Constants.sUserId, so it is only meaningful after setToken
 * has stored it, and it maps one exact error message to getCourierError. Other errors become
 * toasts.
 */
package com.drarelio.delivery.major.login;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.base.Constants;
import com.drarelio.delivery.major.bean.CourierInfoBean;
import com.drarelio.delivery.major.bean.GetTokenBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    @Override
    public void sendVerificationCode(String phone, String code) {
        mBaseView.showLoading();
        JSONObject params = new JSONObject();
        params.put("mobile", phone);
        params.put("imgVerficationCode", code);
        params.put("mobileCodeType", "HINT");
        // The JSON object is sent as a UTF-8 JSON request body, unlike getToken, which passes a
        // plain map.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toJSONString());
        addDisposable(mApiServer.sendVerificationCode(body), new BaseObserver (mBaseView) {
            @Override
            public void onSuccess(String s) {
                //验证码发送成功
                mBaseView.VerificationCode();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void getToken(String phone, String code) {
        mBaseView.showLoading();
        // Sent as a map of string pairs for a code-based token grant; every value is a plain
        // string.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("mobileCode", code);
        params.put("loginType", "authCode");
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("grant_type", "user_login");
        params.put("mobileCodeType", "HINT");
        params.put("systemId", "YOUR_SYSTEM_ID");
        addDisposable(mApiServer.getTokenS(params), new BaseObserver (mBaseView) {
            @Override
            public void onSuccess(String s) {
                // The whole reply is parsed here, and the view decides success from the code
                // inside its extras.
                GetTokenBean bean = JSONObject.parseObject(s, GetTokenBean.class);
                mBaseView.setToken(bean);
            }

            // On failure the view gets no setToken call; the message is shown.
            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void getCourierInfo() {
        JSONObject params = new JSONObject();
        // Read from the static set in setToken; if that hasn't run, the ID stays at whatever
        // Constants holds.
        params.put("userId", Constants.sUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toJSONString());
        // This observer is built without the view, unlike the two calls above.
        addDisposable(mApiServer.getCourierInfo(body), new BaseObserver () {
            @Override
            public void onSuccess(String s) {
                CourierInfoBean bean = JSONObject.parseObject(s, CourierInfoBean.class);
                mBaseView.getCourierInfo(bean);
            }

            @Override
            public void onError(String msg) {
                // Exact match only: any other wording, even with extra punctuation, falls through
                // to a plain toast.
                if (msg.equals("骑手需在线下服务门店开通账号")) {
                    mBaseView.getCourierError();
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }
}
