/*
 * Centered popup that displays a title in tv_name and keeps the layout's own text when the title
 * is null or empty. No buttons are wired here, so closing relies on the popup library's own
 * handling.
 */
package com.drarelio.delivery.major.utils.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarelio.delivery.R;

public class RegisterSuccessDialog extends CenterPopupView {

    private final String mTitle;

    public RegisterSuccessDialog(Context context, String title) {
        super(context);
        this.mTitle = title;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvName = findViewById(R.id.tv_name);
        if (!TextUtils.isEmpty(mTitle)) {
            tvName.setText(mTitle);
        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_register_success;
    }

}
