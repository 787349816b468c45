/*
 * Requests a verification-code image for a mobile number and delivers the parsed LoginCodeBean to
 * a listener. The request body is a JSON object holding mobile and codeSize 4, sent as
 * application/json. The subscription is tracked with addDisposable and released by detachView.
 */
package com.drarelio.delivery.major.utils.dialog;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.major.bean.LoginCodeBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginModel extends BasePresenter {

    //获取验证码
    public void getCode(String mobile, OnCodeListener onCodeListener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        jsonObject.put("codeSize", 4);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getCode(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String json) {
                LoginCodeBean bean = JSONObject.parseObject(json, LoginCodeBean.class);
                if (onCodeListener != null) {
                    onCodeListener.getCode(bean);
                }

            }

            @Override
            public void onError(String errMsg) {
                // Failures are shown only as a toast and the listener is not called, so callers
                // receive no error callback.
                ToastUtils.showToast(errMsg);
            }
        });

    }

    public interface OnCodeListener {
        void getCode(LoginCodeBean bean);
    }


    @Override
    public void detachView() {
        // Only the subscriptions are removed here; mBaseView is left unchanged.
        removeDisposable();
    }

}
