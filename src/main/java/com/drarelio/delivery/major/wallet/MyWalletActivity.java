/*
 * Shows the courier's wallet: two header amounts and a paged list of income records. initView
 * wires up the list and load-more, then asks the presenter for the summary and for page 1. The
 * presenter answers through inquireWallet and getInquireWalletList on this view. currentPage is
 * shared by the load-more listener and the list callback: the listener raises it before each
 * request, and the callback reads it to decide whether to replace the rows or append to them.
 */
package com.drarelio.delivery.major.wallet;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.drarelio.delivery.R;
import com.drarelio.delivery.base.BaseActivity;
import com.drarelio.delivery.base.url.WebUrl;
import com.drarelio.delivery.major.adapter.MyWalletAdapter;
import com.drarelio.delivery.major.bean.WalletInfoBean;
import com.drarelio.delivery.major.bean.WalletInfoListBean;
import com.drarelio.delivery.major.web.BaseWebViewActivity;

/**
 * Wallet: the balance and total income, then the income records, paged by load-more.
 */
public class MyWalletActivity extends BaseActivity<MyWalletPresenter> implements MyWalletContract.View {

    private TextView tvBalance;
    private TextView tvTotalIncome;
    private SmartRefreshLayout refresh;
    private MyWalletAdapter mMyWalletAdapter;
    /**
     * The page last requested, starting at 1; pull-to-refresh is turned off below, so this value
     * only grows.
     */
    private int currentPage = 1;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected MyWalletPresenter createPresenter() {
        return new MyWalletPresenter(this);
    }

    @Override
    public String getActivityTitle() {
        return "我的钱包";
    }

    @Override
    public void initView() {
        tvBalance = findViewById(R.id.tv_balance);
        tvTotalIncome = findViewById(R.id.tv_total_income);
        refresh = findViewById(R.id.refresh);
        RecyclerView rcList = findViewById(R.id.rc_list);
        rcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mMyWalletAdapter = new MyWalletAdapter(R.layout.adapter_my_wallet);
        rcList.setAdapter(mMyWalletAdapter);

        // The withdraw text opens the withdraw guide page in the in-app web view, with a fixed
        // title.
        findViewById(R.id.tv_withdraw).setOnClickListener(v ->
                BaseWebViewActivity.actionStart(mActivity, WebUrl.WITHDRAW_DEPOSIT, "充值及提现处理指南"));

        refresh.setEnableRefresh(false);
        // Each pull asks for the next page; the indicator is closed after 1000 ms whether or not
        // the answer has come.
        refresh.setOnLoadMoreListener(refreshLayout -> {
            currentPage++;
            mPresenter.getInquireWalletList(currentPage);
            refreshLayout.finishLoadMore(1000);
        });

        mPresenter.inquireWallet();
        mPresenter.getInquireWalletList(currentPage);
    }

    @Override
    public void inquireWallet(WalletInfoBean bean) {
        // When data is null, the header keeps whatever text it showed before.
        if (bean.getData() != null) {
            tvBalance.setText("¥ " + bean.getData().getBalance());
            tvTotalIncome.setText("¥ " + bean.getData().getTotalIncome());
        }
    }

    @Override
    public void getInquireWalletList(WalletInfoListBean bean) {
        if (bean.getData() != null && bean.getData().getRecord() != null) {
            if (currentPage == 1) {
                mMyWalletAdapter.setNewInstance(bean.getData().getRecord());
            } else {
                mMyWalletAdapter.addData(bean.getData().getRecord());
            }
            // Load-more stays on while fewer rows are shown than the server's total. With 20 a
            // page and a total of 45, pages 1 and 2 leave 20 and 40 rows (on), and page 3 gives 45
            // (off).
            refresh.setEnableLoadMore(mMyWalletAdapter.getData().size() < bean.getData().getTotalCount());
        } else {
            refresh.setEnableLoadMore(false);
        }
    }
}
