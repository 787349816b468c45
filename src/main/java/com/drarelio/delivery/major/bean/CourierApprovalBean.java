/*
 * Maps the approval history response. data holds one entry per approval record, and each entry
 * carries a numeric status, its text, the reviewer's note and a date string.
 */
package com.drarelio.delivery.major.bean;

import com.drarelio.base.bean.BaseBean;
import java.util.List;

/**
 * 骑手审核记录: /distribution/courierApproval/list 的返回 {code, msg, data: [记录]}。
 */
public class CourierApprovalBean extends BaseBean {

    /**
     * Null when the response has no data key, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /** 审核状态: 1 已提交, 2/4 未通过, 6 通过, 7 已注销 */
        private int approvalStatus;
        /** 状态说明 */
        private String approvalStatusText;
        /** 审核意见 */
        private String approvalInfo;
        /** yyyy-MM-dd HH:mm:ss */
        private String approvalDate;

        /**
         * An int here, unlike the String status in CourierInfoBean, so compare it numerically, for
         * example == 6 for approved.
         */
        public int getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(int approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public String getApprovalStatusText() {
            return approvalStatusText;
        }

        public void setApprovalStatusText(String approvalStatusText) {
            this.approvalStatusText = approvalStatusText;
        }

        public String getApprovalInfo() {
            return approvalInfo;
        }

        public void setApprovalInfo(String approvalInfo) {
            this.approvalInfo = approvalInfo;
        }

        /**
         * Returned as text; parse it with the pattern yyyy-MM-dd HH:mm:ss when a date value is
         * needed.
         */
        public String getApprovalDate() {
            return approvalDate;
        }

        public void setApprovalDate(String approvalDate) {
            this.approvalDate = approvalDate;
        }
    }
}
