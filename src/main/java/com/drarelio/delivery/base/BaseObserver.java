/*
 * Turns each response into one of two callbacks. onNext re-serializes the parsed object with Gson
 * and reads code and msg from it with fastjson. It then calls onSuccess with the full JSON text
 * when code is 200, or onError with a message otherwise. Transport failures arrive in
 * onError(Throwable), which maps the exception type to readable text. The loading dialog is hidden
 * on completion or on failure, but only when the observer was given a view.
 */
package com.drarelio.delivery.base;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * 请求回调。接口统一返回 {"code":200,"msg":"...","data":...}：code 为 200 时把整个返回的 JSON 文本交给
 * onSuccess，其它 code 把 msg 交给 onError；网络失败、HTTP 错误也走 onError。请求结束时隐藏页面的加载框。
 */
public abstract class BaseObserver extends DisposableObserver<Object> {

    private static final int SUCCESS_CODE = 200;

    protected BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    public BaseObserver() {
    }

    @Override
    public void onNext(Object o) {
        // Retrofit 已按接口声明的类型解析，这里按同样的字段名(Gson)还原成 JSON 文本
        String json = new Gson().toJson(o);
        JSONObject envelope;
        try {
            envelope = JSONObject.parseObject(json);
        } catch (JSONException e) {
            onError("数据解析错误");
            return;
        }
        if (envelope == null) {
            onError("服务器无数据返回");
            return;
        }
        Integer code = envelope.getInteger("code");
        // Code is unboxed only after the null check. A missing code gives msg or "请求失败(null)", and
        // {"code":500,"msg":""} gives "请求失败(500)".
        if (code != null && code == SUCCESS_CODE) {
            onSuccess(json);
        } else {
            String msg = envelope.getString("msg");
            onError(msg == null || msg.isEmpty() ? "请求失败(" + code + ")" : msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Hides the dialog before reporting, since onComplete does not follow an error.
        hideLoading();
        onError(readableMessage(e));
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Checked from the most specific type down. The timeout, connection and Gson
     * MalformedJsonException cases are all IOExceptions, so they must come before the general
     * IOException branch. For example, HTTP 404 gives "服务器错误(HTTP 404)".
     */
    private static String readableMessage(Throwable e) {
        if (e instanceof HttpException) {
            return "服务器错误(HTTP " + ((HttpException) e).code() + ")";
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException
                || e instanceof JSONException) {
            return "数据解析错误";
        } else if (e instanceof IOException) {
            return "网络异常，请稍后重试";
        }
        return e.getMessage() == null ? "请求失败" : "请求失败：" + e.getMessage();
    }

    public abstract void onSuccess(String json);

    public abstract void onError(String msg);
}
