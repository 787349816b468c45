package com.drarelio.delivery.major.bean;

/**
 * 钱包: /distribution/withdraw/getUserWithdrawaByCourierId 的返回 {code, msg, data}。
 */
public class WalletInfoBean {

    /** 200 为成功 */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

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
