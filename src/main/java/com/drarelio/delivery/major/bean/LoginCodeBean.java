/*
 * Holds the parsed captcha response, whose only payload is the captcha image as a data URI string.
 */
package com.drarelio.delivery.major.bean;

import com.drarelio.base.bean.BaseBean;

/**
 * 图形验证码: /common/verification/code/getCode 的返回 {code, msg, data: {verificationCode}}。
 */
public class LoginCodeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /** "data:image/png;base64,..." */
        private String verificationCode;

        /**
         * Returns the whole string, prefix included; the Base64 image bytes start after the first
         * comma.
         */
        public String getVerificationCode() {
            return verificationCode;
        }

        public void setVerificationCode(String verificationCode) {
            this.verificationCode = verificationCode;
        }
    }
}
