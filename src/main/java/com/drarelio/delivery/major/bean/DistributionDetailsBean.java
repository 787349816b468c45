/*
 * Maps the order detail response. DataBean carries the order numbers, a status code, timestamps,
 * the customer and the price as strings. It also carries a list of stops in which every entry
 * except the last is a pickup point and the last is the delivery point. Each stop holds its
 * address, a "longitude,latitude" string, a pickup code, whether it was picked up, and an underway
 * flag set for the page.
 */
package com.drarelio.delivery.major.bean;

import com.drarelio.base.bean.BaseBean;
import java.util.List;

/**
 * 订单详情: /distribution/expressOrder/info 的返回 {code, msg, data}。
 */
public class DistributionDetailsBean extends BaseBean {

    /**
     * Null when the response carries no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String payOrderId;
        private String payOrderNo;
        private String orderNo;
        /** "1" 待接单, "2" 配送中, "3" 已完成 */
        private String status;
        private String payDate;
        /** 接单时间 */
        private String meetDate;
        /** 送达时间 */
        private String deliverDate;
        /** 预计送达时间 */
        private String expectedTime;
        private String remarks;
        private String userName;
        private String userPone;
        private String expressPrice;
        private String productNames;
        /** 取货点, 最后一个为送达点 */
        private List<ExpressOrderPickUpResponsesBean> expressOrderPickUpResponses;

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

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * The status is a String, so compare it with equals, for example "2".equals(getStatus())
         * for an order in delivery.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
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

        public String getExpectedTime() {
            return expectedTime;
        }

        public void setExpectedTime(String expectedTime) {
            this.expectedTime = expectedTime;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * The field keeps its spelling, so the JSON key must be userPone for it to be filled.
         */
        public String getUserPone() {
            return userPone;
        }

        public void setUserPone(String userPone) {
            this.userPone = userPone;
        }

        /**
         * The price arrives as text; parse it before doing any arithmetic.
         */
        public String getExpressPrice() {
            return expressPrice;
        }

        public void setExpressPrice(String expressPrice) {
            this.expressPrice = expressPrice;
        }

        public String getProductNames() {
            return productNames;
        }

        public void setProductNames(String productNames) {
            this.productNames = productNames;
        }

        /**
         * For a list of size n, stops 0 to n-2 are pickups and stop n-1 is the destination. With
         * three entries, two pickups come before the delivery point at index 2. The list is null
         * if the key is missing.
         */
        public List<ExpressOrderPickUpResponsesBean> getExpressOrderPickUpResponses() {
            return expressOrderPickUpResponses;
        }

        public void setExpressOrderPickUpResponses(List<ExpressOrderPickUpResponsesBean> expressOrderPickUpResponses) {
            this.expressOrderPickUpResponses = expressOrderPickUpResponses;
        }

        /**
         * One stop of the order: a pickup point, or the delivery point when it is the last entry.
         */
        public static class ExpressOrderPickUpResponsesBean {

            private String expressOrderPickUpId;
            private String pickUpAddress;
            /** "经度,纬度" */
            private String longitudeLatitude;
            /** 取货码 */
            private String pickUpCode;
            /** 是否已取货 */
            private boolean pickUp;
            /** 页面用: 订单是否配送中 */
            private boolean underway;

            public String getExpressOrderPickUpId() {
                return expressOrderPickUpId;
            }

            public void setExpressOrderPickUpId(String expressOrderPickUpId) {
                this.expressOrderPickUpId = expressOrderPickUpId;
            }

            public String getPickUpAddress() {
                return pickUpAddress;
            }

            public void setPickUpAddress(String pickUpAddress) {
                this.pickUpAddress = pickUpAddress;
            }

            /**
             * Longitude comes first, the reverse of updateLocation's (latitude, longitude) order.
             * For example, "120.15,30.28" splits into longitude 120.15 and latitude 30.28.
             */
            public String getLongitudeLatitude() {
                return longitudeLatitude;
            }

            public void setLongitudeLatitude(String longitudeLatitude) {
                this.longitudeLatitude = longitudeLatitude;
            }

            public String getPickUpCode() {
                return pickUpCode;
            }

            public void setPickUpCode(String pickUpCode) {
                this.pickUpCode = pickUpCode;
            }

            /**
             * A primitive boolean, so a value missing from the JSON means not yet picked up.
             */
            public boolean isPickUp() {
                return pickUp;
            }

            public void setPickUp(boolean pickUp) {
                this.pickUp = pickUp;
            }

            /**
             * Marked for page use. It defaults to false until the setter copies the order's
             * in-delivery state onto the stop.
             */
            public boolean isUnderway() {
                return underway;
            }

            public void setUnderway(boolean underway) {
                this.underway = underway;
            }
        }
    }
}
