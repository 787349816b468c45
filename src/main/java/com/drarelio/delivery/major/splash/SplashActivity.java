/*
 * Entry screen. It styles the status bar, asks the presenter to refresh the access token, and on
 * the presenter's callback opens either login or the main screen and then finishes itself. The
 * presenter calls back on both success and error, so the screen always moves on. The choice
 * depends only on the stored token and the distribution flag.
 */
package com.drarelio.delivery.major.splash;

import android.content.Intent;
import android.text.TextUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.drarelio.base.utils.SPKey;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.delivery.MainActivity;
import com.drarelio.delivery.R;
import com.drarelio.delivery.base.BaseActivity;
import com.drarelio.delivery.major.login.LoginActivity;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        mPresenter.refreshToken();
    }

    @Override
    public void refreshToken() {
        // Reads the token the presenter may have just replaced; an empty default means no token is
        // stored.
        String accessToken = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME, "");
        boolean isDistribution = SPUtils.init(SPKey.USER_INFO_SP_NAME).getBoolean(SPKey.USER_IS_DISTRIBUTION, false);
        // MainActivity needs both a token and the flag that LookScheduleActivity sets for status
        // "6"; a token without the flag still goes to login.
        if (TextUtils.isEmpty(accessToken) || !isDistribution) {
            startActivity(new Intent(mActivity, LoginActivity.class));
        } else {
            startActivity(new Intent(mActivity, MainActivity.class));
        }
        // Finishing removes the splash screen, so back does not return to it.
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public String getActivityTitle() {
        return null;
    }

    /**
     * The loading and error hooks do nothing here, because navigation happens in refreshToken
     * whatever the result.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }
}
