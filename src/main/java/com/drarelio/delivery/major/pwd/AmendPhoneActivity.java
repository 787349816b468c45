/*
 * One screen with three modes, chosen by the "title" extra. "修改手机号" shows the phone form and
 * "修改密码" shows the password form. Any other title reuses the phone form for account cancellation.
 * Text watchers keep one flag per field and enable a submit button only when its form's fields are
 * all non-blank. Tapping the code button checks the phone number and opens LoginCodeDialog, whose
 * code goes to the presenter. The VerificationCode callback then starts a 60-second resend
 * countdown. A successful phone change or cancellation logs the user out through
 * Constants.LoginOut.
 */
package com.drarelio.delivery.major.pwd;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.delivery.R;
import com.drarelio.delivery.base.BaseActivity;
import com.drarelio.delivery.base.Constants;
import com.drarelio.delivery.major.utils.dialog.LoginCodeDialog;

public class AmendPhoneActivity extends BaseActivity<AmendPhonePresenter> implements AmendPhoneContract.View {

    @BindView(R.id.tv_phone_name)
    TextView tvPhoneName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.img_x)
    ImageView imgX;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;
    @BindView(R.id.amend_phone)
    LinearLayout amendPhone;
    @BindView(R.id.btn_phone)
    Button btnPhone;
    @BindView(R.id.tv_pwd_name)
    TextView tvPwdName;
    @BindView(R.id.ed_pwd1)
    EditText edPwd1;
    @BindView(R.id.ed_pwd2)
    EditText edPwd2;
    @BindView(R.id.ed_pwd3)
    EditText edPwd3;
    @BindView(R.id.img_pwd)
    ImageView imgPwd;
    @BindView(R.id.amend_pwd)
    LinearLayout amendPwd;
    @BindView(R.id.btn_pwd)
    Button btnPwd;
    /**
     * Decides the mode in initView and is compared again on click to choose between change and
     * cancellation.
     */
    private String mTitle;
    /**
     * At most one countdown exists at a time. startCountDownTime cancels the old one, and
     * onDestroy cancels the current one.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Phone number that was last trimmed and validated, from either the code button or the submit
     * button. The code dialog and the presenter calls use it.
     */
    private String mPhone;
    /**
     * Each flag records whether its field has non-blank text. The watchers update the flags and
     * then recompute whether the buttons are enabled.
     */
    private boolean isInputPhone = false;
    private boolean isInputCode = false;
    private boolean isInputPwd1 = false;
    private boolean isInputPwd2 = false;
    private boolean isInputPwd3 = false;

    public static void startAction(Context context, String title) {
        Intent intent = new Intent(context, AmendPhoneActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public String getActivityTitle() {
        return mTitle;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_amend_pwd;
    }

    @Override
    protected AmendPhonePresenter createPresenter() {
        return new AmendPhonePresenter(this);
    }

    @Override
    public void initView() {
        mTitle = getIntent().getStringExtra("title");
        // The title extra has to be present, because equals is called on it. A title that matches
        // neither literal leads to the cancellation form.
        if (mTitle.equals("修改手机号")) {
            amendPhone.setVisibility(View.VISIBLE);
            amendPwd.setVisibility(View.GONE);
        } else if (mTitle.equals("修改密码")) {
            amendPhone.setVisibility(View.GONE);
            amendPwd.setVisibility(View.VISIBLE);
        } else {
            // Cancellation reuses the phone form but shows llLogout, changes the hint and relabels
            // the button.
            edPhone.setHint("请输入手机号");
            llLogout.setVisibility(View.VISIBLE);
            amendPhone.setVisibility(View.VISIBLE);
            amendPwd.setVisibility(View.GONE);
            btnPhone.setText("确定注销");
        }
        initListener();
    }

    private void initListener() {
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is trimmed first, so a field holding only spaces counts as empty and hides
                // the clear icon.
                if (s.toString().trim().length() > 0) {
                    isInputPhone = true;
                    imgX.setVisibility(View.VISIBLE);
                } else {
                    isInputPhone = false;
                    imgX.setVisibility(View.GONE);
                }
                isNextLogin();
            }
        });
        // In the phone form, edPwd holds the verification code, not a password.
        edPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    isInputCode = true;
                } else {
                    isInputCode = false;
                }
                isNextLogin();
            }
        });
        edPwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The three password watchers share one rule, and each of them calls amendPwdNext.
                if (s.toString().trim().length() > 0) {
                    isInputPwd1 = true;
                } else {
                    isInputPwd1 = false;
                }
                amendPwdNext();
            }
        });
        edPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    isInputPwd2 = true;
                } else {
                    isInputPwd2 = false;
                }
                amendPwdNext();
            }
        });
        edPwd3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    isInputPwd3 = true;
                } else {
                    isInputPwd3 = false;
                }
                amendPwdNext();
            }
        });
    }

    /**
     * Only non-blankness is checked here. The three values go to the presenter unchanged.
     */
    private void amendPwdNext() {
        if (isInputPwd1 && isInputPwd2 && isInputPwd3) {
            btnPwd.setClickable(true);
            btnPwd.setEnabled(true);
        } else {
            btnPwd.setClickable(false);
            btnPwd.setEnabled(false);
        }
    }

    /**
     * The phone form's button is enabled only when both the phone field and the code field are
     * non-blank.
     */
    private void isNextLogin() {
        if (isInputPhone && isInputCode) {
            btnPhone.setClickable(true);
            btnPhone.setEnabled(true);
        } else {
            btnPhone.setClickable(false);
            btnPhone.setEnabled(false);
        }
    }

    @OnClick({R.id.btn_phone, R.id.tv_code, R.id.img_x,R.id.btn_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Non-blank input can still be an invalid number, so it is validated again on submit
            // before any request is made.
            case R.id.btn_phone:
                mPhone = edPhone.getText().toString().trim();
                if (!Utils.isPhoneNumberValid(mPhone)) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                String code = edPwd.getText().toString().trim();
                // Any mode other than change-phone submits a cancellation, which matches the else
                // branch in initView.
                if(mTitle.equals("修改手机号")){
                    mPresenter.updateOneselfMobile(mPhone,code);
                }else{
                    mPresenter.logoutMobile(mPhone,code);
                }
                break;
            case R.id.btn_pwd:
                // The order is edPwd1, edPwd2, edPwd3, and it must match the parameter order of
                // updateOneselfPasswords.
                String pwd1 = edPwd1.getText().toString().trim();
                String pwd2 = edPwd2.getText().toString().trim();
                String pwd3= edPwd3.getText().toString().trim();
                mPresenter.updateOneselfPasswords(pwd1,pwd2,pwd3);
                break;
            // The number is checked before the dialog opens, so LoginCodeDialog always receives a
            // valid mPhone.
            case R.id.tv_code:
                mPhone = edPhone.getText().toString().trim();
                if (!Utils.isPhoneNumberValid(mPhone)) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                initShowCodeDialog();
                break;
            case R.id.img_x:
                // Clearing the text fires the phone watcher, which hides this icon and disables
                // the submit button.
                edPhone.setText("");
                break;
        }
    }


    /**
     * The dialog cannot be dismissed by tapping outside it, rises above the keyboard and is
     * destroyed when dismissed, so every show builds a new one.
     */
    private void initShowCodeDialog() {
        new XPopup.Builder(mActivity)
                .moveUpToKeyboard(true)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(new LoginCodeDialog(mActivity, mPhone, new LoginCodeDialog.onCodeListener() {
                    @Override
                    public void getCode(String code) {
                        // An empty code from the dialog is ignored. Note that the presenter takes
                        // the code first and then the phone number.
                        if (!TextUtils.isEmpty(code)) {
                           mPresenter.sendVerificationCode(code,mPhone);
                        }
                    }
                })).show();

    }

    /**
     * View callback that starts the resend countdown on the code button.
     */
    @Override
    public void VerificationCode() {
        startCountDownTime();
    }

    /**
     * A successful change and a successful cancellation both end the session the same way.
     */
    @Override
    public void amendResult() {
        Constants.LoginOut();
    }

    @Override
    public void logoutResult() {
        Constants.LoginOut();
    }

    /**
     * Cancels any running timer first, so that two countdowns never write to tvCode at once.
     */
    private void startCountDownTime() {
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Runs 60 seconds with a tick every second. For example, at 59,400 ms left, 59400/1000
        // gives 59, so the button shows "重新获取(59)" and stays disabled.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                String mSecondStr = String.valueOf((int) (millisUntilFinished / 1000));
                // The null check guards against ticks that arrive after the views have been
                // unbound.
                if (null != tvCode) {
                    tvCode.setText("重新获取" + "(" + mSecondStr + ")");
                    tvCode.setClickable(false);
                    tvCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button's label returns and the button can request a
                // new code.
                if (null != tvCode) {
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
        super.onDestroy();
        // Cancels the timer so that no further ticks or onFinish calls reach the destroyed screen.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
