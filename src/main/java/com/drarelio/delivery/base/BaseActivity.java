/*
 * Base class for the app's screens. onCreate runs in a fixed order: register with AppManager, set
 * the layout, bind views, create the presenter, call initView, then set the title. onDestroy
 * undoes this in the opposite order: hide the dialog, detach the presenter, unbind, then
 * unregister. The class also implements the BaseView callbacks with one lazily built loading
 * dialog per activity and with errors shown as toasts, so presenters and fragments can report
 * through it.
 */
package com.drarelio.delivery.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.drarelio.base.utils.AppManager;
import com.drarelio.base.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 基类：设置布局、绑定 ButterKnife、创建 Presenter，标题栏显示 getActivityTitle()
 * (返回 null 时隐藏标题栏)，登记到 AppManager，销毁时解除 Presenter 和绑定。
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected P mPresenter;

    protected Activity mActivity;

    private Unbinder mUnbinder;

    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayout());
        // Views are bound right after the layout is set, so createPresenter and initView can
        // already use the bound fields.
        mUnbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        initView();
        // initView 之后再取标题：有的页面在 initView 里才读出标题(AmendPhoneActivity)
        initTitle();
    }

    private void initTitle() {
        ActionBar actionBar = getSupportActionBar();
        // Without a support action bar there is nothing to title, so both the title and the hide
        // step are skipped.
        if (actionBar == null) {
            return;
        }
        String title = getActivityTitle();
        if (title == null) {
            actionBar.hide();
        } else {
            actionBar.setTitle(title);
            actionBar.show();
        }
    }

    protected abstract int getLayout();

    protected abstract P createPresenter();

    public abstract void initView();

    /**
     * 标题栏文字，返回 null 则不显示标题栏。
     */
    protected abstract String getActivityTitle();

    @Override
    public void showLoading() {
        // Skipped while the activity is finishing, since its window may be going away.
        if (isFinishing()) {
            return;
        }
        // The dialog is created once and reused. Calls made while it is already showing do
        // nothing, so overlapping requests share one dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            // Touches outside the dialog do not close it, but the back key still can, because
            // ProgressDialog stays cancelable by default.
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it does not outlive its window.
        hideLoading();
        if (mPresenter != null) {
            // Detaching also disposes the presenter's pending requests, so no callback reaches
            // this destroyed activity.
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
