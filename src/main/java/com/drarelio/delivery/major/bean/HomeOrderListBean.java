/*
 * Holds one page of delivery orders parsed from JSON: a data block with this page's records and
 * the total count across all pages. HomeOrderFragment replaces its list with the records when it
 * asked for page 1 and appends them for later pages. It keeps load-more on while it holds fewer
 * rows than totalCount. Each record carries its ids, status, times and prices as text, plus a list
 * of pick-up stops.
 */
package com.drarelio.delivery.major.bean;

import com.drarelio.base.bean.BaseBean;
import java.util.List;

/**
 * 订单分页: /distribution/expressOrder/page/list 的返回 {code, msg, data: {record, totalCount}}。
 */
public class HomeOrderListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Records of the requested page only; HomeOrderFragment treats a null list like an empty
         * result, clearing its rows and turning load-more off.
         */
        private List<RecordBean> record;
        /**
         * Count across all pages, not this page. For example, with 20 rows loaded and totalCount
         * 45, the fragment keeps load-more on, and once 45 rows are loaded it turns it off.
         */
        private int totalCount;

        public List<RecordBean> getRecord() {
            return record;
        }

        public void setRecord(List<RecordBean> record) {
            this.record = record;
        }

        /**
         * Primitive int, so a missing totalCount reads as 0, and size < 0 is then false, so
         * load-more is turned off.
         */
        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * One order row. Every value is kept as the server's text, and none of them is parsed or
         * checked here.
         */
        public static class RecordBean {

            /**
             * The id HomeOrderFragment sends when grabbing the order and when opening MapActivity
             * for it.
             */
            private String expressOrderId;
            /**
             * Sent together with expressOrderId when the order is grabbed.
             */
            private String payOrderId;
            private String payOrderNo;
            /** "1" 待接单, "2" 配送中, "3" 已完成 */
            private String status;
            /**
             * Display text for status; the fragment chooses its action from status, not from this
             * text.
             */
            private String statusText;
            /**
             * The four time fields stay as strings, so any format or time-zone handling is up to
             * whoever reads them.
             */
            private String payDate;
            private String expectedTime;
            private String meetDate;
            private String deliverDate;
            /**
             * Fee for this single order, as text; summing it with others needs parsing first.
             */
            private String expressPrice;
            /** 同条件全部订单的配送费合计 */
            private String totalExpressPrice;
            /** 历时 */
            private String useTime;
            private String productNames;
            /**
             * Pick-up stops of the order, one entry per address; the list may be null when the
             * server leaves it out.
             */
            private List<ExpressOrderPickUpResponsesBean> expressOrderPickUpResponses;

            public String getExpressOrderId() {
                return expressOrderId;
            }

            public void setExpressOrderId(String expressOrderId) {
                this.expressOrderId = expressOrderId;
            }

            public String getPayOrderId() {
                return payOrderId;
            }

            public void setPayOrderId(String payOrderId) {
                this.payOrderId = payOrderId;
            }

            public String getPayOrderNo() {
                return payOrderNo;
            }

            public void setPayOrderNo(String payOrderNo) {
                this.payOrderNo = payOrderNo;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatusText() {
                return statusText;
            }

            public void setStatusText(String statusText) {
                this.statusText = statusText;
            }

            public String getPayDate() {
                return payDate;
            }

            public void setPayDate(String payDate) {
                this.payDate = payDate;
            }

            public String getExpectedTime() {
                return expectedTime;
            }

            public void setExpectedTime(String expectedTime) {
                this.expectedTime = expectedTime;
            }

            public String getMeetDate() {
                return meetDate;
            }

            public void setMeetDate(String meetDate) {
                this.meetDate = meetDate;
            }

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

            public String getTotalExpressPrice() {
                return totalExpressPrice;
            }

            public void setTotalExpressPrice(String totalExpressPrice) {
                this.totalExpressPrice = totalExpressPrice;
            }

            public String getUseTime() {
                return useTime;
            }

            public void setUseTime(String useTime) {
                this.useTime = useTime;
            }

            public String getProductNames() {
                return productNames;
            }

            public void setProductNames(String productNames) {
                this.productNames = productNames;
            }

            public List<ExpressOrderPickUpResponsesBean> getExpressOrderPickUpResponses() {
                return expressOrderPickUpResponses;
            }

            public void setExpressOrderPickUpResponses(List<ExpressOrderPickUpResponsesBean> expressOrderPickUpResponses) {
                this.expressOrderPickUpResponses = expressOrderPickUpResponses;
            }

            /**
             * A pick-up stop; it carries only the address text.
             */
            public static class ExpressOrderPickUpResponsesBean {

                private String pickUpAddress;

                public String getPickUpAddress() {
                    return pickUpAddress;
                }

                public void setPickUpAddress(String pickUpAddress) {
                    this.pickUpAddress = pickUpAddress;
                }
            }
        }
    }
}
