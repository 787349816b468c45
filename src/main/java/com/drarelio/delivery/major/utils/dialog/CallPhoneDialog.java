/*
 * Centered popup that shows a contact's name and number and places a call when confirmed. The
 * number is displayed after passing through Utils.phoneNumberEncrypt, while the call on tv_next
 * uses the unaltered mPhone. An empty name or phone leaves the layout's default text in place.
 */
package com.drarelio.delivery.major.utils.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarelio.base.utils.Utils;
import com.drarelio.delivery.R;

public class CallPhoneDialog extends CenterPopupView {

    private final String mName;
    private final String mPhone;

    private final Activity mActivity;

    public CallPhoneDialog(String phone, String name, Activity activity) {
        super(activity);
        this.mPhone = phone;
        this.mName = name;
        this.mActivity = activity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvPhone = findViewById(R.id.tv_phone);
        TextView tvName = findViewById(R.id.tv_name);

        if (!TextUtils.isEmpty(mPhone)) {
            tvPhone.setText(Utils.phoneNumberEncrypt(mPhone));
        }
        if (!TextUtils.isEmpty(mName)) {
            tvName.setText(mName);
        }

        //完成
        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Activity passed to the constructor is used for the call, and the popup
                // closes right after. callPhone is invoked even when mPhone is empty.
                Utils.callPhone(mActivity, mPhone);
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_take_phone;
    }

}
