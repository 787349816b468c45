/*
 * Pairs the login view's callbacks with the presenter's requests: the presenter calls View methods
 * with the results of the requests it makes.
 */
package com.drarelio.delivery.major.login;

import com.drarelio.delivery.base.BaseView;
import com.drarelio.delivery.major.bean.CourierInfoBean;
import com.drarelio.delivery.major.bean.GetTokenBean;

public interface LoginContract {


    /**
     * Callbacks the presenter invokes once a request succeeds or hits the account-not-opened
     * error.
     */
    interface View extends BaseView {

        //设置TOKEN
        void setToken(GetTokenBean bean);

        //获取验证码成功
        void VerificationCode();

        //获取骑手信息
        void getCourierInfo(CourierInfoBean bean);

        //骑手未开通账号
        void getCourierError();
    }

    /**
     * Requests the login screen makes, in flow order: code, token, then courier info.
     */
    interface Presenter {

        //获取验证码
        void sendVerificationCode(String phone, String code);

        //获取TOKEN
        void getToken(String phone, String code);

        //获取骑手信息
        void getCourierInfo();
    }
}
