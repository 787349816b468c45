/*
 * Shows a screen whose single bound label displays the app's version name, prefixed with a fixed
 * label. It overrides the base activity's hooks for layout, title and presenter, and returns no
 * presenter because nothing here makes a request.
 */
package com.drarelio.delivery.major.my.about;

import android.widget.TextView;

import butterknife.BindView;

import com.drarelio.base.utils.Utils;
import com.drarelio.delivery.R;
import com.drarelio.delivery.base.BaseActivity;
import com.drarelio.delivery.base.BasePresenter;

public class MyAboutActivity extends BaseActivity {
    @BindView(R.id.tv_code)
    TextView tvCode;

    @Override
    public void initView() {
        // The version text comes from Utils.getVersionName each time the view is set up.
        tvCode.setText("版本号:"+ Utils.getVersionName());
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public String getActivityTitle() {
        return "关于我们";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_abount;
    }

}
