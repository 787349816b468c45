/*
 * Turns the account screen's actions into JSON request bodies, sends them through the inherited
 * API service and reports back to the view. Each method shows loading, builds a fastjson object
 * and wraps it as a UTF-8 JSON request body. It then registers the call with addDisposable,
 * together with an observer that forwards success to the matching view callback and the error
 * message to onError. The user id comes from the shared static Constants.sUserId, so it must be
 * set before any password, mobile or logout call.
 */
package com.drarelio.delivery.major.pwd;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.delivery.base.BaseObserver;
import com.drarelio.delivery.base.BasePresenter;
import com.drarelio.delivery.base.Constants;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AmendPhonePresenter extends BasePresenter<AmendPhoneContract.View>implements AmendPhoneContract.Presenter {
    public AmendPhonePresenter(AmendPhoneContract.View baseView) {
        super(baseView);
    }

    @Override
    public void sendVerificationCode(String imgVerificationCode, String mobile) {
        mBaseView.showLoading();

        JSONObject jsonObject = new JSONObject();
        // Keys are sent exactly as written, so they must match the server's field names even where
        // the spelling differs from the parameter name.
        jsonObject.put("imgVerficationCode", imgVerificationCode);
        jsonObject.put("mobile", mobile);
        // updateOneselfMobile and logoutMobile send the same fixed code type, so all three
        // requests name one code type.
        jsonObject.put("mobileCodeType", "HINT");

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.sendVerificationCode(requestBody), new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        mBaseView.VerificationCode();
                    }

                    @Override
                    public void onError(String msg) {
                        mBaseView.onError(msg);
                    }
                });
    }

    @Override
    public void updateOneselfPasswords(String oldPasswords, String newPasswords, String confirmPasswords) {
        mBaseView.showLoading();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("oldPasswords", oldPasswords);
        jsonObject.put("newPasswords", newPasswords);
        jsonObject.put("userId", Constants.sUserId);
        // Both new-password fields are sent as given; this code does not check that the new
        // password and its confirmation match.
        jsonObject.put("confirmPasswords", confirmPasswords);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.updateOneselfPasswords(requestBody), new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        mBaseView.amendResult();
                    }

                    @Override
                    public void onError(String msg) {
                        mBaseView.onError(msg);
                    }
                });
    }

    @Override
    public void updateOneselfMobile(String mobile, String mobileCode) {
        mBaseView.showLoading();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        jsonObject.put("mobileCode", mobileCode);
        jsonObject.put("userId", Constants.sUserId);
        // The system id is a fixed literal sent as a string value; ReportPresenter sends the same
        // one.
        jsonObject.put("systemId", "554233079717871616");
        jsonObject.put("mobileCodeType", "HINT");

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.updateOneselfMobile(requestBody), new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        mBaseView.amendResult();
                    }

                    @Override
                    public void onError(String msg) {
                        mBaseView.onError(msg);
                    }
                });
    }

    /**
     * Sends the same body as updateOneselfMobile; only the endpoint and the view callback,
     * logoutResult(), differ.
     */
    @Override
    public void logoutMobile(String mobile, String mobileCode) {
        mBaseView.showLoading();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        jsonObject.put("mobileCode", mobileCode);
        jsonObject.put("userId", Constants.sUserId);
        jsonObject.put("systemId", "554233079717871616");
        jsonObject.put("mobileCodeType", "HINT");

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.logoutMobile(requestBody), new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        mBaseView.logoutResult();
                    }

                    @Override
                    public void onError(String msg) {
                        mBaseView.onError(msg);
                    }
                });
    }
}
