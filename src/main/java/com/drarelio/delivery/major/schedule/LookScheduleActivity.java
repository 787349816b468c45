/*
 * Shows a courier's application progress. initView asks the presenter for courier info, and
 * getCourierInfo fills in the name, picks the action button label from the approval status, then
 * requests the approval records, which courierApproval hands to the list adapter. The loaded data
 * in mData is shared with the click handler, which passes it to the info and card screens. When
 * the status is "6", the courier id, push rate and a distribution flag are saved to preferences
 * and a push alias is set; the button then opens MainActivity and asks AppManager to finish the
 * apply and login screens.
 */
package com.drarelio.delivery.major.schedule;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarelio.base.utils.AppManager;
import com.drarelio.base.utils.SPKey;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.delivery.MainActivity;
import com.drarelio.delivery.R;
import com.drarelio.delivery.base.BaseActivity;
import com.drarelio.delivery.major.adapter.LookScheduleAdapter;
import com.drarelio.delivery.major.apply.ApplyActivity;
import com.drarelio.delivery.major.bean.CourierApprovalBean;
import com.drarelio.delivery.major.bean.CourierInfoBean;
import com.drarelio.delivery.major.info.UserInfoActivity;
import com.drarelio.delivery.major.info.UserInfoCardActivity;
import com.drarelio.delivery.major.login.LoginActivity;
import com.drarelio.delivery.push.helper.UPushAlias;

import java.util.List;

public class LookScheduleActivity extends BaseActivity<LookSchedulePresenter> implements LookScheduleContract.View {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.ll_user_card)
    LinearLayout llUserCard;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    /**
     * Courier data from the last getCourierInfo callback. It is null until that reply arrives, and
     * onViewClicked passes it on as it is.
     */
    private CourierInfoBean.DataBean mData;
    private LookScheduleAdapter mLookScheduleAdapter;

    /**
     * Starts the screen with no extras, because everything it shows is fetched from the server.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, LookScheduleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected LookSchedulePresenter createPresenter() {
        return new LookSchedulePresenter(this);
    }

    @Override
    public void initView() {
        // Starts the request chain: the courier-info reply triggers the approval request, so the
        // list fills only after both calls succeed.
        mPresenter.getCourierInfo();
    }

    @Override
    public void getCourierInfo(CourierInfoBean courierInfoBean) {
        mData = courierInfoBean.getData();
        // The layout manager and adapter are created here even when mData is null, so
        // courierApproval always finds an adapter; each new callback replaces the previous one.
        rcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mLookScheduleAdapter = new LookScheduleAdapter(R.layout.adapter_look_schedule);
        rcList.setAdapter(mLookScheduleAdapter);
        if (mData != null) {
            tvName.setText(mData.getName());
            // Status "6" stores the courier id, then sets the push alias, saves the push rate and
            // sets the distribution flag that SplashActivity checks before going straight to
            // MainActivity.
            if (mData.getApprovalStatus().equals("6")) {
                SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.USER_COURIER_ID, mData.getCourierId());
                UPushAlias.set(mActivity);
                SPUtils.init(SPKey.USER_INFO_SP_NAME).putInt(SPKey.PUSH_RATE, mData.getPushRate());
                SPUtils.init(SPKey.USER_INFO_SP_NAME).putBoolean(SPKey.USER_IS_DISTRIBUTION, true);
                tvNext.setText("开始接单");
            } else if (mData.getApprovalStatus().equals("2") || mData.getApprovalStatus().equals("4")) {
                tvNext.setText("重新提交");
            } else {

                // Any other status hides the button, but the approval list below is still
                // requested.
                tvNext.setVisibility(View.GONE);
            }

            // The approval request is made only when data is present, so a reply with null data
            // leaves the list empty.
            mPresenter.courierApproval(mData.getCourierId());
        }
    }

    @Override
    public void courierApproval(CourierApprovalBean courierApprovalBean) {
        // A null list is skipped, which leaves the adapter's earlier contents in place.
        if (courierApprovalBean.getData() != null) {
            List<CourierApprovalBean.DataBean> list = courierApprovalBean.getData();

            mLookScheduleAdapter.setNewInstance(list);
        }
    }

    @OnClick({R.id.tv_next, R.id.ll_user_info, R.id.ll_user_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info:
                UserInfoActivity.startAction(mActivity, mData, false);
                break;
            case R.id.ll_user_card:
                UserInfoCardActivity.startAction(mActivity, mData, false);
                break;
            case R.id.tv_next:
                // The action is chosen by comparing the button text with the label set for status
                // "6", so the two literals must stay identical.
                if (tvNext.getText().toString().trim().equals("开始接单")) {
                    MainActivity.startAction(mActivity);
                    // MainActivity is started first, then AppManager is asked to finish the apply
                    // and login screens.
                    AppManager.getAppManager().finishActivity(ApplyActivity.class);
                    AppManager.getAppManager().finishActivity(LoginActivity.class);
                } else {
                    // Any other label opens UserInfoActivity with true, whereas the info row
                    // passes false.
                    UserInfoActivity.startAction(mActivity, mData, true);
                }
                break;
        }
    }

    @Override
    public String getActivityTitle() {
        return "查看进度";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_look_schedule;
    }
}
