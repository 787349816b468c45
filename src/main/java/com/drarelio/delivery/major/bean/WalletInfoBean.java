/*
 * Holds the parsed wallet response: the balance and the total income. Both are kept as strings
 * exactly as sent, so no rounding or number parsing happens here.
 */
package com.drarelio.delivery.major.bean;

import com.drarelio.base.bean.BaseBean;

/**
 * 钱包: /distribution/withdraw/getUserWithdrawaByCourierId 的返回 {code, msg, data}。
 */
public class WalletInfoBean extends BaseBean {

    /**
     * Null when the response has no data field, and both amounts are then unavailable.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /** 余额 */
        private String balance;
        /** 累计收入 */
        private String totalIncome;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }
    }
}
