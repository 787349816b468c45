/*
 * Runs the sign-up screen. On each tap it checks whether a courier record has come back from the
 * server. Every resume asks the presenter for courier info, and the reply is stored in mData. Both
 * sign-up buttons branch on mData. When it is null, "apply" opens the profile form with the phone
 * number the screen was started with, and "already applied" only shows a toast. When it is
 * present, "apply" shows a success popup and "already applied" opens the schedule screen. The help
 * icon opens a web page.
 */
package com.drarelio.delivery.major.apply;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.delivery.R;
import com.drarelio.delivery.base.BaseActivity;
import com.drarelio.delivery.base.url.WebUrl;
import com.drarelio.delivery.major.bean.CourierInfoBean;
import com.drarelio.delivery.major.info.UserInfoActivity;
import com.drarelio.delivery.major.schedule.LookScheduleActivity;
import com.drarelio.delivery.major.utils.dialog.RegisterSuccessDialog;
import com.drarelio.delivery.major.web.BaseWebViewActivity;

//报名
public class ApplyActivity extends BaseActivity<ApplyPresenter> implements ApplyContract.View {
    @BindView(R.id.img_help)
    ImageView imgHelp;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_yse_apply)
    TextView tvYseApply;

    /**
     * Read from the "phone" extra in initView. It is only passed on to the user-info screen.
     */
    private String mPhone;

    /**
     * Start the screen through this method so the "phone" extra that initView reads is set.
     */
    public static void startAction(Context context,String phone) {
        Intent intent = new Intent(context, ApplyActivity.class);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }

    @Override
    protected ApplyPresenter createPresenter() {
        return new ApplyPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_apply;
    }

    @Override
    public String getActivityTitle() {
        return null;
    }

    @Override
    public void initView() {
        // fitsSystemWindows keeps the layout from drawing under the white status bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).init();
        mPhone = getIntent().getStringExtra("phone");
    }

    /**
     * Null until the first courier-info reply arrives. Each later reply replaces it.
     */
    private CourierInfoBean.DataBean mData;
    @Override
    protected void onResume() {
        super.onResume();

        // Fetched again on every resume, so a registration finished on the profile screen is seen
        // after the user returns. The reply is asynchronous, so a tap made before it arrives still
        // sees the previous value.
        mPresenter.getCourierInfo();


    }

    @OnClick({R.id.img_help, R.id.tv_apply, R.id.tv_yse_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_help:
                //帮助
                BaseWebViewActivity.actionStart(mActivity, WebUrl.USER_HELP,"帮助");

                break;
            case R.id.tv_apply:
                //报名
                if (null!=mData){
                    new XPopup.Builder(mActivity).moveUpToKeyboard(true)
                            .enableDrag(true)//是否启用拖拽
                            .isDestroyOnDismiss(true)
                            .dismissOnTouchOutside(true) //点击外部是否让弹窗消失
                            .dismissOnBackPressed(true)
                            .asCustom(new RegisterSuccessDialog(mActivity,"报名成功")
                            )
                            .show();
                }else{

                    UserInfoActivity.startAction(mActivity,mPhone);
                }

                break;
            case R.id.tv_yse_apply:
                //已报名
                if (mData==null){
                    ToastUtils.showToast("您还未参与报名");
                    return;
                }
                LookScheduleActivity.startAction(mActivity);

                break;
        }
    }

    @Override
    public void getCourierInfo(CourierInfoBean bean) {
        // The reply's data replaces mData as it is, null included. A null value puts both buttons
        // back on the not-registered path.
        mData = bean.getData();

    }
}
