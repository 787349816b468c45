/*
 * Centered popup that shows a code and lets the user either close it or continue. tv_finish only
 * dismisses, while tv_next first calls the optional onClickNext callback and then dismisses, so
 * the callback runs while the popup is still showing. An empty code leaves tv_code with its layout
 * text.
 */
package com.drarelio.delivery.major.utils.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarelio.delivery.R;

public class TakeCodeDialog extends CenterPopupView {

    private final String mCode;

    private final onClickNext mOnClickNext;

    public TakeCodeDialog(Context context, String code, onClickNext onClickNext) {
        super(context);
        this.mCode = code;
        this.mOnClickNext = onClickNext;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvCode = findViewById(R.id.tv_code);
        if (!TextUtils.isEmpty(mCode)) {
            tvCode.setText(mCode);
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
                // The popup closes even when no callback was given.
                if (mOnClickNext != null) {
                    mOnClickNext.onClick();
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_take_code;
    }


    public interface onClickNext {
        void onClick();
    }
}
