/*
 * Holds the parsed token response. The data block carries the access token, a refresh token nested
 * one object deeper and an extras block with its own code, user id and message. The envelope code
 * inherited from BaseBean and extras.code are separate fields, and only extras.code carries the
 * login outcome.
 */
package com.drarelio.delivery.major.bean;

import com.drarelio.base.bean.BaseBean;

/**
 * /oauth/token 的返回 {code, msg, data: {value, refreshToken: {value}, extras: {code, userId, msg}}}。
 */
public class GetTokenBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /** access token */
        private String value;
        /**
         * The refresh token is an object with its own value field, not a plain string, which
         * matches refreshToken: {value} in the JSON.
         */
        private RefreshTokenBean refreshToken;
        /**
         * Null if the response has no extras field, so a caller must check it before reading code,
         * userId or msg.
         */
        private ExtrasBean extras;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public RefreshTokenBean getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(RefreshTokenBean refreshToken) {
            this.refreshToken = refreshToken;
        }

        public ExtrasBean getExtras() {
            return extras;
        }

        public void setExtras(ExtrasBean extras) {
            this.extras = extras;
        }

        public static class RefreshTokenBean {

            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class ExtrasBean {

            /** 0 为登录成功 */
            private int code;
            /**
             * Id of the user the token was issued for, kept as the server's text.
             */
            private String userId;
            /** 失败原因, 如 "验证码错误[1001]" */
            private String msg;

            /**
             * code is a primitive int, so a response that leaves code out parses as 0, the same
             * value as a successful login.
             */
            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }
}
