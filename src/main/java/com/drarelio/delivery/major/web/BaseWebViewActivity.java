/*
 * Opens one web page in a WebView. actionStart puts the URL and the title into the intent;
 * initView loads the URL, and getActivityTitle reads the title back from the same intent. It has
 * no presenter, so createPresenter returns null.
 */
package com.drarelio.delivery.major.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarelio.delivery.R;
import com.drarelio.delivery.base.BaseActivity;
import com.drarelio.delivery.base.BasePresenter;

/**
 * Shows one web page (help, agreement, privacy, withdraw guide) with the given title.
 */
public class BaseWebViewActivity extends BaseActivity {

    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        WebView webView = findViewById(R.id.web_view);
        // The pages are script-driven (routes after "#/").
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // A missing "url" extra gives null here, and that null is what gets passed to loadUrl.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_base_web_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public String getActivityTitle() {
        // Read at every call, so the title always matches the extra the page was started with.
        return getIntent().getStringExtra("title");
    }
}
