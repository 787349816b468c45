/*
 * Upgrade-check response: BaseBean's code and msg plus a nested DataBean holding the notice text,
 * the forced flag and the download URL.
 */
package com.drarelio.base.bean;

/**
 * getAppUpgrade's answer: {code, msg, data: {hintMessage, updateNow, updateUrl}}.
 */
public class UpdateBean extends BaseBean {

    /**
     * Null until it is set or filled when the response is read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an enclosing UpdateBean.
     */
    public static class DataBean {
        /** 更新说明 */
        private String hintMessage;
        /** 是否强制更新 */
        private boolean updateNow;
        /** apk 下载地址 */
        private String updateUrl;

        public String getHintMessage() {
            return hintMessage;
        }

        public void setHintMessage(String hintMessage) {
            this.hintMessage = hintMessage;
        }

        /**
         * MainActivity reads this to decide whether Back may close the upgrade popup.
         */
        public boolean isUpdateNow() {
            return updateNow;
        }

        public void setUpdateNow(boolean updateNow) {
            this.updateNow = updateNow;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }
    }
}
