/*
 * Status code and message shared by API responses; subclasses such as UpdateBean add their own
 * data field on top.
 */
package com.drarelio.base.bean;

/**
 * 接口返回的公共部分 {code, msg, data} 中的 code、msg；BaseObserver 据此判断成败。
 */
public class BaseBean {

    /** 200 为成功 */
    private int code;
    private String msg;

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
}
