package com.drarelio.delivery.major.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.delivery.R;
import com.drarelio.delivery.base.BaseFragment;
import com.drarelio.delivery.major.adapter.HomeOrderAdapter;
import com.drarelio.delivery.major.bean.HomeOrderListBean;
import com.drarelio.delivery.major.map.MapActivity;

import java.util.List;

/**
 * One tab of the main screen: the orders of one status ("1" new, "2" in delivery, "3" finished),
 * paged by load-more like MyOrderFragment.
 */
public class HomeOrderFragment extends BaseFragment<HomeOrderPresenter> implements HomeOrderContract.View {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private HomeOrderAdapter mHomeOrderAdapter;
    private String mStatus;
    /**
     * 1-based; while this is 1, the next response replaces the list instead of appending.
     */
    private int currentPage = 1;
    /**
     * True while a load-more request is out, so that its failure takes the page back.
     */
    private boolean mLoadingMore;

    public static Fragment newInstance(String status) {
        HomeOrderFragment fragment = new HomeOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected HomeOrderPresenter createPresenter() {
        return new HomeOrderPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mStatus = getArguments().getString("status");
        rcList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter's position argument is the tab index (status "1" is tab 0); the adapter only keeps it.
        mHomeOrderAdapter = new HomeOrderAdapter(R.layout.adapter_home_order, Integer.parseInt(mStatus) - 1);
        rcList.setAdapter(mHomeOrderAdapter);
        setAdapterEmptyView(mHomeOrderAdapter);
    }

    @Override
    protected void initListener() {
        // tv_click reads "抢单" on new orders and "查看详情" on orders in delivery; finished rows hide it.
        mHomeOrderAdapter.addChildClickViewIds(R.id.tv_click);
        mHomeOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!Utils.isFastClick()) {
                return;
            }
            HomeOrderListBean.DataBean.RecordBean item = mHomeOrderAdapter.getItem(position);
            if ("1".equals(item.getStatus())) {
                mPresenter.goGrab(item.getExpressOrderId(), item.getPayOrderId());
            } else {
                MapActivity.startAction(mActivity, item.getExpressOrderId());
            }
        });
        // A click on one of a row's stops reports the row's position.
        mHomeOrderAdapter.setOnChildClickListener(position ->
                MapActivity.startAction(mActivity, mHomeOrderAdapter.getItem(position).getExpressOrderId()));

        refresh.setEnableRefresh(false);
        refresh.setOnLoadMoreListener(refreshLayout -> {
            currentPage++;
            mLoadingMore = true;
            mPresenter.getExpressOrder(currentPage, mStatus);
            refreshLayout.finishLoadMore(1000);
        });
    }

    /**
     * The pager resumes only the current page, so the list reloads on every tab switch and return,
     * and orders grabbed, picked up or completed elsewhere show under their new status.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadFirstPage();
    }

    private void loadFirstPage() {
        currentPage = 1;
        mLoadingMore = false;
        mPresenter.getExpressOrder(currentPage, mStatus);
    }

    /**
     * A failed page is asked for again on the next load-more; a failed grab leaves the page alone.
     */
    @Override
    public void onError(String msg) {
        if (mLoadingMore && currentPage > 1) {
            currentPage--;
        }
        mLoadingMore = false;
        super.onError(msg);
    }

    @Override
    public void getOrderData(HomeOrderListBean bean) {
        mLoadingMore = false;
        if (bean.getData() != null && bean.getData().getRecord() != null) {
            List<HomeOrderListBean.DataBean.RecordBean> record = bean.getData().getRecord();
            if (currentPage == 1) {
                // Timers of the old rows would otherwise go on and remove rows of the new list.
                mHomeOrderAdapter.cancelAllTimers();
                mHomeOrderAdapter.setNewInstance(record);
            } else {
                mHomeOrderAdapter.addData(record);
            }
            refresh.setEnableLoadMore(mHomeOrderAdapter.getData().size() < bean.getData().getTotalCount());
        } else {
            mHomeOrderAdapter.cancelAllTimers();
            mHomeOrderAdapter.setNewInstance(null);
            refresh.setEnableLoadMore(false);
        }
    }

    @Override
    public void goGrabResult(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.showToast("抢单成功");
            loadFirstPage();
        }
    }

    @Override
    public void onDestroyView() {
        if (mHomeOrderAdapter != null) {
            mHomeOrderAdapter.cancelAllTimers();
        }
        super.onDestroyView();
    }
}
