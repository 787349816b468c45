/*
 * Shows a paged list of express orders with a total-price label, loaded through MyOrderPresenter
 * with status "3". initView requests page 1. Each load-more raises currentPage and requests the
 * next page. The presenter answers through getOrderData or onError. currentPage is the shared
 * state: getOrderData replaces the list on page 1 and appends on later pages, and onError steps it
 * back so the failed page is asked for again. Tapping a row opens that order's details screen.
 */
package com.drarelio.delivery.major.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.drarelio.base.utils.Utils;
import com.drarelio.delivery.R;
import com.drarelio.delivery.base.BaseFragment;
import com.drarelio.delivery.major.adapter.MyOrderClearingAdapter;
import com.drarelio.delivery.major.bean.HomeOrderListBean;
import com.drarelio.delivery.major.order.details.MyOrderDetailsActivity;

import java.util.List;

public class MyOrderFragment extends BaseFragment<MyOrderPresenter> implements MyOrderContract.View {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    private MyOrderClearingAdapter mMyOrderClearingAdapter;
    /**
     * One-based number of the last page requested; getOrderData reads it to choose between replace
     * and append.
     */
    private int currentPage = 1;

    /**
     * The pager position is passed in the arguments bundle, which initView reads back.
     */
    public static Fragment newInstance(int position) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MyOrderPresenter createPresenter() {
        return new MyOrderPresenter(this);
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        int position = getArguments().getInt("position");
        rcList.setLayoutManager(new LinearLayoutManager(mActivity));
        // Every request from this screen, the first page and each load-more, sends status "3".
        mPresenter.getExpressOrder(currentPage,"3");
        mMyOrderClearingAdapter = new MyOrderClearingAdapter(R.layout.adapter_my_order_clearing);
        rcList.setAdapter(mMyOrderClearingAdapter);
        setAdapterEmptyView(mMyOrderClearingAdapter);
        mMyOrderClearingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Details open only when Utils.isFastClick returns true; the tapped row's item
                // supplies the order id.
                if (Utils.isFastClick()) {
                    MyOrderDetailsActivity.startAction(mActivity,mMyOrderClearingAdapter.getItem(position).getExpressOrderId());

                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is off and only load-more is offered, so only initView requests page 1.
        refresh.setEnableRefresh(false);
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so getOrderData appends the result; a
                // failed request takes it back in onError.
                currentPage++;
                mPresenter.getExpressOrder(currentPage,"3");
                // The footer is finished after a 1000 ms delay, regardless of when the response
                // arrives.
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * Only page requests report here: a failed page is asked for again on the next load-more.
     */
    @Override
    public void onError(String msg) {
        // Example: a failure while on page 3 sets currentPage to 2, so the next load-more asks for
        // page 3 again; page 1 is never stepped below 1.
        if (currentPage > 1) {
            currentPage--;
        }
        super.onError(msg);
    }

    @Override
    public void getOrderData(HomeOrderListBean bean) {
        if (bean.getData() != null && bean.getData().getRecord() != null) {
            List<HomeOrderListBean.DataBean.RecordBean> record = bean.getData().getRecord();
            if (record.size() > 0) {
                // The total comes from the first record of the page just received; an empty value
                // shows "¥ 0", and an empty page leaves the label unchanged.
                tvTotalMoney.setText("¥ " + (TextUtils.isEmpty(record.get(0).getTotalExpressPrice()) ? "0" : record.get(0).getTotalExpressPrice()));
            }
            if (currentPage == 1) {
                mMyOrderClearingAdapter.setNewInstance(record);
            } else {
                mMyOrderClearingAdapter.addData(record);
            }
            int size = mMyOrderClearingAdapter.getData().size();
            // Example: with totalCount 45 and pages of 20, the sizes reach 20, 40, then 45, and
            // load-more is turned off when the size equals 45.
            if (size == bean.getData().getTotalCount()) {
                refresh.setEnableLoadMore(false);
            } else {
                refresh.setEnableLoadMore(true);
            }
        } else {
            // A response without data or records clears the list on any page and stops further
            // loading.
            mMyOrderClearingAdapter.setNewInstance(null);
            refresh.setEnableLoadMore(false);
        }
    }
}
