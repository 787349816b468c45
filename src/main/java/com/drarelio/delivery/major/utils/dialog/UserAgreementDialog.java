/*
 * Builds the notice text at creation with two tappable links. Each link opens the in-app web page
 * for its document with a title. Both buttons go through answer(), so agree and refuse differ only
 * in the boolean they report.
 */
package com.drarelio.delivery.major.utils.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarelio.delivery.R;
import com.drarelio.delivery.base.url.WebUrl;
import com.drarelio.delivery.major.web.BaseWebViewActivity;

/**
 * First-run consent: the notice with links to the user agreement and the privacy policy, and
 * agree / refuse buttons. Either button closes the popup and then answers the listener.
 */
public class UserAgreementDialog extends CenterPopupView {

    private final onClickListener mOnClickListener;

    public UserAgreementDialog(Context context, onClickListener onClickListener) {
        super(context);
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_user_agreement;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tv_content);
        // Span offsets come from the builder's length at each append, so the wording can change
        // without recounting indices.
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用！在使用前，请您仔细阅读并充分理解");
        appendLink(text, "《用户协议》", WebUrl.USER_AGREEMENT, "用户协议");
        text.append("和");
        appendLink(text, "《隐私政策》", WebUrl.USER_PRIVACY, "隐私政策");
        text.append("。点击“同意”即表示您已阅读并同意上述条款。");
        tvContent.setText(text);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not react to
        // taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.btn_agree).setOnClickListener(v -> answer(true));
        findViewById(R.id.btn_refuse).setOnClickListener(v -> answer(false));
    }

    private void appendLink(SpannableStringBuilder text, String label, final String url, final String title) {
        // start is the length before the label, so the span covers exactly the label; the
        // 21-character opening sentence gives a span of 21 to 27 for the 6-character first label.
        int start = text.length();
        text.append(label);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after the label, such as 和, out of
        // the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Uses the popup's own context to start the web page.
                BaseWebViewActivity.actionStart(getContext(), url, title);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void answer(boolean isSure) {
        // The popup is dismissed before the listener runs, for both buttons.
        dismiss();
        // With a null listener, either button still closes the popup.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(isSure);
        }
    }

    /**
     * isSure is true for the agree button and false for refuse.
     */
    public interface onClickListener {
        void onClick(boolean isSure);
    }
}
