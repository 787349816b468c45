/*
 * Holds one page of income records, with the same record/totalCount shape as the order page. Each
 * record gives when an order was delivered, the fee it earned and the order's name. All values are
 * left as the server's text.
 */
package com.drarelio.delivery.major.bean;

import com.drarelio.base.bean.BaseBean;
import java.util.List;

/**
 * 收入记录分页: /distribution/withdraw/getUserWithdrawaPage 的返回 {code, msg, data: {record, totalCount}}。
 */
public class WalletInfoListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Records of the requested page only; null if the data block has no record field.
         */
        private List<RecordBean> record;
        /**
         * Count across all pages, not this page; a missing field reads as 0 because the type is
         * primitive.
         */
        private int totalCount;

        public List<RecordBean> getRecord() {
            return record;
        }

        public void setRecord(List<RecordBean> record) {
            this.record = record;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * One income entry; its fee is a string, so any totals must be parsed first.
         */
        public static class RecordBean {

            private String deliverDate;
            private String expressPrice;
            private String orderName;

            public String getDeliverDate() {
                return deliverDate;
            }

            public void setDeliverDate(String deliverDate) {
                this.deliverDate = deliverDate;
            }

            public String getExpressPrice() {
                return expressPrice;
            }

            public void setExpressPrice(String expressPrice) {
                this.expressPrice = expressPrice;
            }

            public String getOrderName() {
                return orderName;
            }

            public void setOrderName(String orderName) {
                this.orderName = orderName;
            }
        }
    }
}
