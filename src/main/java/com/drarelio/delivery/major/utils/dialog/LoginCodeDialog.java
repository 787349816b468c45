/*
 * Centered popup for entering an image verification code before login. onCreate creates a
 * LoginModel and asks it for a code image for mPhone. The reply carries the image as a Base64
 * string after a comma, which is decoded into a Bitmap and shown, and tapping the image requests a
 * new one. tv_next passes the typed text to the caller's listener and closes the popup, and
 * dismiss detaches the model.
 */
package com.drarelio.delivery.major.utils.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.delivery.R;
import com.drarelio.delivery.major.bean.LoginCodeBean;

public class LoginCodeDialog extends CenterPopupView {

    private LoginModel mLoginModel;
    private final String mPhone;
    private final onCodeListener mOnCodeListener;

    public LoginCodeDialog(Context context, String phone, onCodeListener onCodeListener) {
        super(context);
        this.mPhone = phone;
        this.mOnCodeListener = onCodeListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ImageView img = findViewById(R.id.img_code);
        EditText edCode = findViewById(R.id.ed_code);
        // The keyboard is raised at once so the user can start typing while the image request is
        // still pending.
        Utils.showKeyboard(edCode);

        // A new model is created for each showing of the popup and is released in dismiss.
        mLoginModel = new LoginModel();
        mLoginModel.getCode(mPhone, new LoginModel.OnCodeListener() {
            @Override
            public void getCode(LoginCodeBean bean) {
                // The segment after the first comma is treated as the Base64 image payload,
                // matching a data URI of the form header,payload; the decoded bytes go straight to
                // BitmapFactory.
                String base64Str = bean.getData().getVerificationCode().split(",")[1];
                byte[] decode = Base64.decode(base64Str, Base64.DEFAULT);
                Bitmap bm = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                img.setImageBitmap(bm);
            }
        });

        img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap issues a new request, and its reply replaces the image currently shown.
                if (mLoginModel != null) {
                    mLoginModel.getCode(mPhone, new LoginModel.OnCodeListener() {
                        @Override
                        public void getCode(LoginCodeBean bean) {
                            String base64Str = bean.getData().getVerificationCode().split(",")[1];
                            byte[] decode = Base64.decode(base64Str, Base64.DEFAULT);
                            Bitmap bm = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                            img.setImageBitmap(bm);
                        }
                    });
                }
            }
        });

        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = edCode.getText().toString();
                // An empty entry shows a toast and keeps the popup open; the length of the code is
                // not checked.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }

                // On confirm the popup closes only when a listener exists; without one, tv_next
                // does nothing for non-empty input.
                if (mOnCodeListener != null) {
                    mOnCodeListener.getCode(code);
                    dismiss();
                }
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_login_code;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Every close path in this popup goes through dismiss, so the model is detached whether
        // the user cancels or confirms.
        if (mLoginModel != null) {
            mLoginModel.detachView();
        }
    }


    public interface onCodeListener {
        void getCode(String code);
    }
}
