/*
 * Opens the order list screen. initView builds a fragment pager adapter holding one
 * MyOrderFragment page at position 0, labelled with a fixed tab title. It hands the adapter, the
 * pager and the tab layout to ViewPageComment, then hides the tabs. The activity creates no
 * presenter, and the fragment does its own loading.
 */
package com.drarelio.delivery.major.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.base.adapter.FsFragmentAdapter;
import com.drarelio.base.weight.AutoHeightViewPager;
import com.drarelio.base.weight.ViewPageComment;
import com.drarelio.delivery.R;
import com.drarelio.delivery.base.BaseActivity;
import com.drarelio.delivery.base.BasePresenter;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    AutoHeightViewPager viewpager;

    /**
     * Callers open the screen through this; the intent carries no extras.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        FsFragmentAdapter adapter = new FsFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(MyOrderFragment.newInstance(0), "全部");
        new ViewPageComment(mActivity, adapter, viewpager, tabLayout).vpSetHomeData();
        // With only one page the strip would show a single tab, so it is hidden after the pager is
        // wired up.
        tabLayout.setVisibility(View.GONE);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_my_order;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public String getActivityTitle() {
        return "全部订单";
    }
}
