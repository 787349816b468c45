/*
 * Runs the phone-number and SMS-code login screen and routes the courier onward once signed in. On
 * first launch a blocking agreement dialog appears; refusing closes the screen, and accepting
 * records the flag, starts the SDK and attaches the input watchers, which otherwise attach
 * straight away. Tapping the code link checks the phone and agreement box, opens an image-code
 * dialog and asks LoginPresenter to send the SMS; its success callback starts a 60-second resend
 * countdown. The login button checks the inputs, requests a token, and setToken stores it before
 * fetching courier info, whose approval status picks the main screen, a notice or the apply
 * screen.
 */
package com.drarelio.delivery.major.login;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.drarelio.base.utils.SPKey;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.delivery.MainActivity;
import com.drarelio.delivery.MyApplication;
import com.drarelio.delivery.R;
import com.drarelio.delivery.base.BaseActivity;
import com.drarelio.delivery.base.Constants;
import com.drarelio.delivery.base.url.WebUrl;
import com.drarelio.delivery.major.apply.ApplyActivity;
import com.drarelio.delivery.major.bean.CourierInfoBean;
import com.drarelio.delivery.major.bean.GetTokenBean;
import com.drarelio.delivery.major.utils.dialog.LoginCodeDialog;
import com.drarelio.delivery.major.utils.dialog.UserAgreementDialog;
import com.drarelio.delivery.major.web.BaseWebViewActivity;
import com.drarelio.delivery.push.helper.UPushAlias;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.ed_phone)
    EditText          edPhone;//电话号码
    @BindView(R.id.img_phone)
    ImageView         imgPhone;
    @BindView(R.id.ed_code)
    EditText          edCode;//验证码
    @BindView(R.id.tv_code)
    TextView          tvCode;//获取验证码
    @BindView(R.id.btn_code)
    Button            btnCode;//按钮
    @BindView(R.id.checkbox)
    CheckBox          checkbox;//协议按钮
    /**
     * Each flag tracks whether its field holds any text; both must be true before the login button
     * is enabled.
     */
    private boolean   isPhone = false;
    private boolean   isCode  = false;
    /**
     * Set only when a code is requested, so it holds the number from the last code request, not
     * the current phone field; ApplyActivity receives this value.
     */
    private String    mPhone;
    /**
     * Holds at most one running resend countdown, so a new one can cancel the old one.
     */
    private CountDownTimer mCountDownTimer = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public String getActivityTitle() {
        return "";
    }

    @Override
    public void initView() {
        //首次启动隐私政策
        if (!SPUtils.init(SPKey.IS_FIRST_SP_NAME).getBoolean(SPKey.IS_FIRST)) {
            // Back press and outside taps are disabled, so the dialog closes only through an
            // explicit agree or refuse choice.
            new XPopup.Builder(mActivity)
                    .moveUpToKeyboard(true)
                    .enableDrag(true)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(new UserAgreementDialog(mActivity, new UserAgreementDialog.onClickListener () {
                        @Override
                        public void onClick(boolean isSure) {
                            if (!isSure) {
                                // 不同意则关闭登录页
                                finish();
                            } else {
                                // 同意
                                SPUtils.init(SPKey.IS_FIRST_SP_NAME).putBoolean(SPKey.IS_FIRST, true);
                                //初始化友盟SDK
                                MyApplication.getInstance().initUmengSDK();
                                // Watchers attach only after agreement; until then the login
                                // button's enabled state is never updated by typing.
                                initListener();
                            }
                        }
                    }))
                    .show();
        } else {
            initListener();
        }
    }

    private void initListener() {
        Utils.showInput(this, edPhone);
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character counts, spaces included, so a field of spaces enables the button;
                // getToken trims and rejects such a code.
                if (s.toString().length() > 0) {
                    isPhone = true;
                } else {
                    isPhone = false;
                }
                isNext();
            }
        });

        edCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    isCode = true;
                } else {
                    isCode = false;
                }
                isNext();
            }
        });
    }

    /**
     * Runs after every edit to either field, so the button follows the latest pair of flags: one
     * empty field disables it again.
     */
    private void isNext() {
        if (isPhone && isCode) {
            btnCode.setEnabled(true);
            btnCode.setClickable(true);
        } else {
            btnCode.setEnabled(false);
            btnCode.setClickable(false);
        }
    }

    /**
     * All five clickable views share this handler and are told apart by view id.
     */
    @OnClick({R.id.btn_code, R.id.tv_code, R.id.img_help, R.id.tv_xieyi, R.id.tv_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                getToken();
                break;
            case R.id.tv_code:
                initShowCodeDialog();
                break;
            case R.id.img_help:
                BaseWebViewActivity.actionStart(mActivity, WebUrl.USER_HELP, "帮助");
                break;
            case R.id.tv_xieyi:
                BaseWebViewActivity.actionStart(mActivity, WebUrl.USER_AGREEMENT, "用户协议");
                break;
            case R.id.tv_yinsi:
                BaseWebViewActivity.actionStart(mActivity, WebUrl.USER_PRIVACY, "隐私政策");
                break;
        }
    }

    /**
     * 获取TOKEN
     */
    private void getToken() {
        String phone = edPhone.getText().toString().trim();
        String code  = edCode.getText().toString().trim();

        // Checks run in order (phone format, agreement box, non-empty code), and the first failure
        // shows its toast and stops, so only one message appears per tap.
        if (!Utils.isPhoneNumberValid(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        if (!checkbox.isChecked()) {
            ToastUtils.showToast("请勾选用户协议");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }

        mPresenter.getToken(phone, code);
    }

    /**
     * 图形验证码对话框
     */
    private void initShowCodeDialog() {
        // Stored in a field because the dialog callback and the later apply screen both need this
        // number.
        mPhone = edPhone.getText().toString().trim();
        if (!Utils.isPhoneNumberValid(mPhone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        if (!checkbox.isChecked()) {
            ToastUtils.showToast("请勾选用户协议");
            return;
        }
        new XPopup.Builder(mActivity)
                .moveUpToKeyboard(true)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(new LoginCodeDialog(mActivity, mPhone, new LoginCodeDialog.onCodeListener() {
                    @Override
                    public void getCode(String code) {
                        // An empty image code sends no request, so no SMS is sent and no countdown
                        // starts.
                        if (!TextUtils.isEmpty(code)) {
                            mPresenter.sendVerificationCode(mPhone, code);
                        }
                    }
                }))
                .show();
    }

    @Override
    public void setToken(GetTokenBean bean) {
        // A code of 0 is the only success case; any other value shows the server message.
        if (bean.getData().getExtras().getCode() == 0) {
            //存储用户ID
            Constants.sUserId = bean.getData().getExtras().getUserId();
            //存储TOKEN
            SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.TOKEN_NAME_KEY_NAME, bean.getData().getValue());
            //存储refreshToken
            SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.TOKEN_NAME_REFRESH_TOKEN, bean.getData().getRefreshToken().getValue());
            //存储用户ID
            SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.USER_ID_NAME_KEY_NAME, bean.getData().getExtras().getUserId());

            // Must run after the user ID is written to Constants.sUserId above, because the
            // presenter reads it from there to build the request.
            mPresenter.getCourierInfo();
        } else {
            String msg = bean.getData().getExtras().getMsg();
            // Text from the first "[" onward is cut off, so "验证码错误[1001]" is shown as "验证码错误".
            if (msg.contains("[")) {
                ToastUtils.showToast(msg.substring(0, msg.indexOf("[")));
            } else {
                ToastUtils.showToast(msg);
            }
        }
    }

    @Override
    public void VerificationCode() {
        // Called only after the SMS request succeeds, so the countdown starts only for a code that
        // was actually sent.
        Utils.showInput(LoginActivity.this, edCode);
        startCountDownTime();
    }

    /**
     * 开始倒计时
     */
    private void startCountDownTime() {
        // Cancelling the old timer first stops two timers from writing over each other's label.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Ticks once a second for 60 seconds, and the link stays disabled until onFinish turns it
        // back on.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59400 ms left shows "重新获取(59)".
                String str = String.valueOf((int) (millisUntilFinished / 1000));
                // The field can already be cleared by view unbinding, so a late tick skips the
                // label instead of failing.
                if (tvCode != null) {
                    tvCode.setText("重新获取(" + str + ")");
                    tvCode.setClickable(false);
                    tvCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (tvCode != null) {
                    tvCode.setText("重新获取");
                    tvCode.setClickable(true);
                    tvCode.setEnabled(true);
                }
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // A running countdown would hold this screen until it ends.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Stores the courier ID and push rate before branching, so they are saved whatever the
     * approval status is.
     */
    @Override
    public void getCourierInfo(CourierInfoBean bean) {
        CourierInfoBean.DataBean data = bean.getData();
        if (data != null) {
            String approvalStatus = bean.getData().getApprovalStatus();  //状态
            SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.USER_COURIER_ID, data.getCourierId());
            SPUtils.init(SPKey.USER_INFO_SP_NAME).putInt(SPKey.PUSH_RATE, data.getPushRate());
            // Only the "6" branch sets the push alias, marks the user as a distributor and
            // finishes this screen; "7" keeps the user here with a toast.
            if (approvalStatus.equals("6")) {  //已通过
                UPushAlias.set(mActivity);
                SPUtils.init(SPKey.USER_INFO_SP_NAME).putBoolean(SPKey.USER_IS_DISTRIBUTION, true);
                MainActivity.startAction(mActivity);
                finish();
            } else if (approvalStatus.equals("7")) {   //已注销
                SPUtils.init(SPKey.USER_INFO_SP_NAME).putBoolean(SPKey.USER_IS_DISTRIBUTION, false);
                ToastUtils.showToast("该账号已注销，请使用其他账号登录");
            } else {  //其他状态，进入申请页
                ApplyActivity.startAction(mActivity, mPhone);
            }
        } else {
            // With no data, the user is sent to apply, just as for any status other than "6" or
            // "7".
            ApplyActivity.startAction(mActivity, mPhone);
        }
    }

    @Override
    public void getCourierError() {
        // Shown when the presenter gets the specific account-not-opened error; confirming only
        // closes the dialog.
        new XPopup.Builder(mActivity)
                .isDestroyOnDismiss(true)
                .asConfirm("", "骑手需在线下服务门店开通账号!", "", "确定", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }
                }, null, false)
                .show();
    }
}
