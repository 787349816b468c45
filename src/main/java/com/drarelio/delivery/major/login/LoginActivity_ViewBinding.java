/*
 * Binds LoginActivity's views and clicks in ButterKnife style. The constructor looks up each
 * required view by id in the given root, casts it and assigns it to the activity's field. Five
 * views get a debouncing click listener that forwards to onViewClicked. Those five views are kept
 * here so that unbind can detach their listeners. unbind clears the target and all bound fields,
 * and it throws if it is called a second time.
 */
package com.drarelio.delivery.major.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.delivery.R;

/**
 * 登录界面
 */

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value here to detect a repeated
     * call.
     */
    private LoginActivity target;

    private View tvCodeView;
    private View btnCodeView;
    private View imgHelpView;
    private View tvXieyiView;
    private View tvYinsiView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        // One lookup serves both the tvCode field and its click listener, and the message names
        // both for the error raised when the view is missing.
        View view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        tvCodeView = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked, so a
        // double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
        btnCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        // These three views only get click listeners and are never stored in activity fields.
        view = Utils.findRequiredView(source, R.id.img_help, "method 'onViewClicked'");
        imgHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
        tvXieyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
        tvYinsiView = view;
        view.setOnClickListener(new DebouncingOnClickListener () {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails fast instead of clearing views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edPhone = null;
        target.imgPhone = null;
        target.edCode = null;
        target.tvCode = null;
        target.btnCode = null;
        target.checkbox = null;

        // Removing listeners breaks the view-to-activity link that each listener's captured target
        // keeps alive.
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        imgHelpView.setOnClickListener(null);
        imgHelpView = null;
        tvXieyiView.setOnClickListener(null);
        tvXieyiView = null;
        tvYinsiView.setOnClickListener(null);
        tvYinsiView = null;
    }
}
