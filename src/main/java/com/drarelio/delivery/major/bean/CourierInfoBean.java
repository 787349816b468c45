/*
 * Maps the courier profile response, whose data is null when no profile exists. DataBean holds
 * identity fields and four images, each given as an uploaded-file ID plus a URL. It also holds the
 * approval status as a string, the location report interval in seconds, and the enabled flag.
 * DataBean is Serializable so that it can be passed in an Intent.
 */
package com.drarelio.delivery.major.bean;

import com.drarelio.base.bean.BaseBean;
import java.io.Serializable;

/**
 * 骑手资料: /distribution/courierInfo/info 的返回 {code, msg, data}。
 */
public class CourierInfoBean extends BaseBean {

    /** 没有骑手资料时为 null */
    private DataBean data;

    /**
     * Check for null before reading any profile field.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Intent 里传递, 所以 Serializable。
     */
    public static class DataBean implements Serializable {

        /**
         * A fixed ID keeps serialized instances readable after compatible class changes, such as
         * added fields.
         */
        private static final long serialVersionUID = 1L;

        private String courierId;
        private String userId;
        private String name;
        private String phone;
        /** 性别字典ID */
        private String sex;
        /** yyyy-MM-dd HH:mm:ss */
        private String birthday;
        private String idCard;
        /** 身份证正面 上传文件ID */
        private String idCardImg;
        /**
         * Paired with idCardImg: that field refers to the uploaded file, and this one holds its
         * address.
         */
        private String idCardImgUrl;
        /** 身份证反面 上传文件ID */
        private String idCardImgBack;
        /**
         * Paired with idCardImgBack in the same way as the front image.
         */
        private String idCardImgBackUrl;
        /** 健康证明 上传文件ID */
        private String healthyCardImg;
        /**
         * Paired with healthyCardImg in the same way.
         */
        private String healthyCardImgUrl;
        /** 头像 上传文件ID */
        private String avatarImg;
        /**
         * Paired with avatarImg in the same way.
         */
        private String avatarImgUrl;
        /** 审核状态: "1" 待审核, "2"/"4" 未通过, "6" 已通过, "7" 已注销 */
        private String approvalStatus;
        /** 位置上报间隔(秒) */
        private int pushRate;
        /** 账号是否可用 */
        private boolean enabled;

        public String getCourierId() {
            return courierId;
        }

        public void setCourierId(String courierId) {
            this.courierId = courierId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * Kept as the raw yyyy-MM-dd HH:mm:ss text; parse it with that pattern when a date is
         * needed.
         */
        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getIdCardImg() {
            return idCardImg;
        }

        public void setIdCardImg(String idCardImg) {
            this.idCardImg = idCardImg;
        }

        public String getIdCardImgUrl() {
            return idCardImgUrl;
        }

        public void setIdCardImgUrl(String idCardImgUrl) {
            this.idCardImgUrl = idCardImgUrl;
        }

        public String getIdCardImgBack() {
            return idCardImgBack;
        }

        public void setIdCardImgBack(String idCardImgBack) {
            this.idCardImgBack = idCardImgBack;
        }

        public String getIdCardImgBackUrl() {
            return idCardImgBackUrl;
        }

        public void setIdCardImgBackUrl(String idCardImgBackUrl) {
            this.idCardImgBackUrl = idCardImgBackUrl;
        }

        public String getHealthyCardImg() {
            return healthyCardImg;
        }

        public void setHealthyCardImg(String healthyCardImg) {
            this.healthyCardImg = healthyCardImg;
        }

        public String getHealthyCardImgUrl() {
            return healthyCardImgUrl;
        }

        public void setHealthyCardImgUrl(String healthyCardImgUrl) {
            this.healthyCardImgUrl = healthyCardImgUrl;
        }

        public String getAvatarImg() {
            return avatarImg;
        }

        public void setAvatarImg(String avatarImg) {
            this.avatarImg = avatarImg;
        }

        public String getAvatarImgUrl() {
            return avatarImgUrl;
        }

        public void setAvatarImgUrl(String avatarImgUrl) {
            this.avatarImgUrl = avatarImgUrl;
        }

        /**
         * The status is a String here, so compare it with equals, for example
         * "6".equals(getApprovalStatus()), and not with ==.
         */
        public String getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        /**
         * A primitive int, so a value missing from the JSON stays 0. Code that uses it as a report
         * period must handle 0.
         */
        public int getPushRate() {
            return pushRate;
        }

        public void setPushRate(int pushRate) {
            this.pushRate = pushRate;
        }

        /**
         * A primitive boolean, so a value missing from the JSON reads as false, which means
         * disabled.
         */
        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
