package com.drarelio.delivery.base;

/**
 * 所有页面(View)共有的回调：加载框和错误提示。
 */
public interface BaseView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 显示错误信息
     */
    void onError(String msg);
}
