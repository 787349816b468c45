/*
 * Holds the view and the API service. Every subscription it starts is kept in one
 * CompositeDisposable, so detachView can cancel them together.
 */
package com.drarelio.delivery.base;

import com.drarelio.delivery.base.net.IApiService;
import com.drarelio.delivery.base.net.RetrofitHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter 基类：持有 View 和接口服务，管理请求的订阅。
 */
public class BasePresenter<V extends BaseView> {

    private CompositeDisposable mCompositeDisposable;

    protected V mBaseView;

    /**
     * Taken from the shared RetrofitHelper instance when each presenter is built.
     */
    protected IApiService mApiServer = RetrofitHelper.getInstance().getApiService();

    public BasePresenter(V baseView) {
        this.mBaseView = baseView;
    }

    /**
     * 不带页面的用法(LoginModel、ChatModel)
     */
    public BasePresenter() {
    }

    /**
     * 在 io 线程请求，在主线程回调。
     */
    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        // Created on the first request, so a presenter that never makes a request allocates
        // nothing.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // subscribeWith returns the observer itself, which is a Disposable, so it can be added to
        // the set.
        mCompositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * 取消所有请求；之后再加入的请求会被立即取消。
     */
    public void removeDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * 页面销毁时解除 View 并取消请求。
     */
    public void detachView() {
        // The view is dropped before the requests are disposed, and mBaseView stays null from here
        // on.
        mBaseView = null;
        removeDisposable();
    }
}
