/*
 * Base class for fragments. mActivity is set on attach, and each created view gets fresh bindings
 * and a new presenter. onViewCreated then calls initView, initData and initListener in that order.
 * Loading callbacks are forwarded to the host activity's dialog and errors are shown as toasts
 * here. onDestroyView detaches the presenter and unbinds, so a fragment whose view is recreated
 * gets a new presenter each time.
 */
package com.drarelio.delivery.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarelio.base.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载布局、绑定 ButterKnife、创建 Presenter，
 * 然后依次调用 initView、initData、initListener；视图销毁时解除 Presenter 和绑定。
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected P mPresenter;

    protected Activity mActivity;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other Context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Created once per view and after binding, so the presenter can use bound views and is
        // paired with the detach in onDestroyView.
        mPresenter = createPresenter();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // initData runs after initView, so requests it starts can fill views that are already set
        // up.
        initData();
        initListener();
    }

    protected abstract int getLayout();

    protected abstract P createPresenter();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    /**
     * 列表没有数据时显示"暂无数据"。
     */
    protected void setAdapterEmptyView(BaseQuickAdapter adapter) {
        // Built from mActivity, so call this only while the fragment is attached. The padding is
        // 60 pixels top and bottom, not dp.
        TextView emptyView = new TextView(mActivity);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, 60, 0, 60);
        adapter.setEmptyView(emptyView);
    }

    /**
     * 加载框由所在页面(BaseActivity)显示。
     */
    @Override
    public void showLoading() {
        // Only a host that implements BaseView, such as BaseActivity, shows a dialog; with any
        // other host nothing is shown.
        if (mActivity instanceof BaseView) {
            ((BaseView) mActivity).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (mActivity instanceof BaseView) {
            ((BaseView) mActivity).hideLoading();
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onDestroyView() {
        // Hides the host's dialog, so a request cancelled by the detach below cannot leave the
        // dialog on screen.
        hideLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }
}
