// Stand-in for the XPopup popup library's entry point (com.lxj.xpopup.XPopup.Builder): custom popups,
// a confirm popup built from plain views, and an image viewer, each shown by CenterPopupView in a Dialog.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;

/**
 * Returns each confirm and image popup as a bare CenterPopupView. The library's asConfirm gives a
 * ConfirmPopupView and its asImageViewer gives an ImageViewerPopupView, so code that casts to
 * those classes, or calls their own methods, fails against this stub.
 */
public class XPopup {

    public static class Builder {
        private final Context context;
        public boolean touchOutside = true;
        public boolean backPressed = true;

        public Builder(Context context) {
            this.context = context;
        }

        // A Dialog window already moves up for the keyboard, and nothing here is dragged or cached.
        public Builder moveUpToKeyboard(boolean enable) {
            return this;
        }

        public Builder enableDrag(boolean enable) {
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            touchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            backPressed = dismiss;
            return this;
        }

        public CenterPopupView asCustom(CenterPopupView popup) {
            popup.popupInfo = this;
            return popup;
        }

        /**
         * Title (hidden when empty) android.R.id.title, content android.R.id.message, cancel button
         * android.R.id.button2 ("取消" when no text is given), confirm button android.R.id.button1 ("确定").
         */
        public CenterPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                         CharSequence confirmText, OnConfirmListener confirmListener,
                                         OnCancelListener cancelListener, boolean isHideCancel) {
            CenterPopupView popup = new CenterPopupView(context);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            box.setPadding(48, 48, 48, 24);
            TextView tvTitle = text(box, android.R.id.title, title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            text(box, android.R.id.message, content);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.END);
            box.addView(row);
            Button cancel = button(row, android.R.id.button2, TextUtils.isEmpty(cancelText) ? "取消" : cancelText);
            cancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
            cancel.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                popup.dismiss();
            });
            button(row, android.R.id.button1, TextUtils.isEmpty(confirmText) ? "确定" : confirmText)
                    .setOnClickListener(v -> {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                        popup.dismiss();
                    });
            popup.addView(box);
            return asCustom(popup);
        }

        /** Shows the image at url (the source view's picture until it loads); a tap closes it. */
        public CenterPopupView asImageViewer(ImageView srcView, Object url, SmartGlideImageLoader loader) {
            CenterPopupView popup = new CenterPopupView(context);
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setImageDrawable(srcView.getDrawable());
            image.setOnClickListener(v -> popup.dismiss());
            popup.addView(image);
            // Shows only this one picture, always at position 0. The library's viewer also
            // animates the image out of srcView and lets the user zoom and drag the image to close
            // it; none of that happens here.
            loader.loadImage(0, url, image);
            return asCustom(popup);
        }

        private TextView text(LinearLayout parent, int id, CharSequence text) {
            TextView view = new TextView(context);
            view.setId(id);
            view.setText(text);
            view.setTextColor(Color.BLACK);
            view.setPadding(0, 0, 0, 24);
            parent.addView(view);
            return view;
        }

        private Button button(LinearLayout parent, int id, CharSequence text) {
            Button view = new Button(context);
            view.setId(id);
            view.setText(text);
            parent.addView(view);
            return view;
        }
    }
}
