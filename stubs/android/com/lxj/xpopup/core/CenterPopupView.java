// Stand-in for the XPopup popup library's centred popup (com.lxj.xpopup.core.CenterPopupView):
// a FrameLayout that inflates getImplLayoutId() into itself, calls onCreate(), and shows itself in a centred Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;

public class CenterPopupView extends FrameLayout {
    /** The builder that showed this popup (its dismiss options); null means the defaults. */
    public XPopup.Builder popupInfo;
    private Dialog dialog;

    public CenterPopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    public CenterPopupView show() {
        if (dialog != null) {
            dialog.show();
            return this;
        }
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
        onCreate();
        final boolean back = popupInfo == null || popupInfo.backPressed;
        dialog = new Dialog(getContext()) {
            @Override
            public void onBackPressed() {
                if (back) {
                    super.onBackPressed();
                }
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(popupInfo == null || popupInfo.touchOutside);
        // Back or a touch outside goes through dismiss(), as the popups' own overrides expect.
        dialog.setOnCancelListener(d -> dismiss());
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
