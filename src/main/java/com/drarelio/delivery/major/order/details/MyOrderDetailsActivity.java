/*
 * Shows the details of one delivery order. startAction passes the order id in an intent extra, and
 * initView reads it and asks MyOrderDetailsPresenter to load the details. The presenter hands the
 * parsed bean back through getDistributionDetails, which fills the text views and gives the
 * pick-up list to the RecyclerView adapter. Tapping the map row opens MapActivity with the same
 * order id.
 */
package com.drarelio.delivery.major.order.details;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarelio.base.utils.DateUtils;
import com.drarelio.delivery.R;
import com.drarelio.delivery.base.BaseActivity;
import com.drarelio.delivery.major.adapter.MyOrderDetailsAdapter;
import com.drarelio.delivery.major.bean.DistributionDetailsBean;
import com.drarelio.delivery.major.map.MapActivity;

import java.util.List;

public class MyOrderDetailsActivity extends BaseActivity<MyOrderDetailsPresenter> implements MyOrderDetailsContract.View {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.rc_send_list)
    RecyclerView rcSendList;
    @BindView(R.id.tv_payDate)
    TextView tvPayDate;
    @BindView(R.id.tv_meetDate)
    TextView tvMeetDate;
    @BindView(R.id.tv_deliverDate)
    TextView tvDeliverDate;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_payOrderNo)
    TextView tvPayOrderNo;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userPone)
    TextView tvUserPone;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_productNames)
    TextView tvProductNames;
    @BindView(R.id.ll_map)
    LinearLayout llMap;
    @BindView(R.id.ll_remarks)
    LinearLayout llRemarks;
    /**
     * Adapter for rcList. It is created in initView, and getDistributionDetails replaces its whole
     * list.
     */
    private MyOrderDetailsAdapter mMyOrderDetailsAdapter;
    /**
     * Order id from the launching intent. It is used for the details request and again when the
     * map is opened.
     */
    private String mExpressOrderId;

    /**
     * The "expressOrderId" extra key must match the key read in initView, or the id arrives as
     * null.
     */
    public static void startAction(Context context, String expressOrderId) {
        Intent intent = new Intent(context, MyOrderDetailsActivity.class);
        intent.putExtra("expressOrderId",expressOrderId);
        context.startActivity(intent);
    }

    @Override
    protected MyOrderDetailsPresenter createPresenter() {
        return new MyOrderDetailsPresenter(this);
    }

    @Override
    public String getActivityTitle() {
        return "我的订单";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order_details;
    }

    @Override
    public void initView() {
        mExpressOrderId = getIntent().getStringExtra("expressOrderId");
        // The request is made before the adapter below is created, but getDistributionDetails uses
        // that adapter. The adapter therefore has to exist by the time the response is delivered.
        mPresenter.getDistributionDetails(mExpressOrderId);
        rcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mMyOrderDetailsAdapter = new MyOrderDetailsAdapter(R.layout.adapter_order_clearing_item);
        rcList.setAdapter(mMyOrderDetailsAdapter);
    }

    @Override
    public void getDistributionDetails(DistributionDetailsBean distributionDetailsBean) {
        // If the response has no data, nothing is updated and every view keeps what the layout
        // set.
        if(distributionDetailsBean.getData()!=null){
            DistributionDetailsBean.DataBean data = distributionDetailsBean.getData();
            tvDeliverDate.setText(DateUtils.getDateTime(data.getDeliverDate()));
            tvMeetDate.setText(DateUtils.getDateTime(data.getMeetDate()));
            tvOrderNo.setText(data.getOrderNo());
            tvPayDate.setText(DateUtils.getDateTime(data.getPayDate()));
            tvPayOrderNo.setText(data.getPayOrderNo());
            // Null or empty remarks hide the whole remarks row. Nothing here makes the row visible
            // again, so it stays hidden for the life of this screen.
            if(TextUtils.isEmpty(data.getRemarks())){
                llRemarks.setVisibility(View.GONE);
            }
            tvRemarks.setText(data.getRemarks());
            tvUserName.setText(data.getUserName());
            tvUserPone.setText(data.getUserPone());
            tvProductNames.setText(data.getProductNames());
            List<DistributionDetailsBean.DataBean.ExpressOrderPickUpResponsesBean> expressOrderPickUpResponses = data.getExpressOrderPickUpResponses();
            // setNewInstance swaps in the response's pick-up list in place of any earlier one.
            mMyOrderDetailsAdapter.setNewInstance(expressOrderPickUpResponses);
        }
    }



    /**
     * Opens the map for the order whose id this screen was launched with.
     */
    @OnClick(R.id.ll_map)
    public void onViewClicked() {
        MapActivity.startAction(mActivity,mExpressOrderId);
    }
}
