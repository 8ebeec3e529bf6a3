/*
 * Shows one page in a WebView. initParam reads the WebViewData and falls back to an empty one, so
 * later steps can call its getters without a null check. initView sets the title and turns on
 * JavaScript and DOM storage. initData loads the url, so it needs initView to have set webView
 * first.
 */
package me.goldze.mvvmhabit.ui.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.goldze.mvvmhabit.R;
import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.entity.WebViewData;

/**
 * Shows a web page: the extra "DATA" (WebViewData) gives the toolbar title and the url, which
 * loads in the screen's WebView; links open in place and back goes back in the page history first.
 */
public class X5WebViewActivity extends BaseActivity {
    private WebView webView;
    private WebViewData data;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_x5_webview;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "DATA" extra leaves data null, and the check below then replaces it.
            data = bundle.getParcelable("DATA");
        }
        if (data == null) {
            data = new WebViewData();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        super.initView();
        // With no title given, setTitle receives null.
        setTitle(data.getTitle());
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient makes links load inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        super.initData();
        // Without a url the WebView stays blank.
        if (data.getUrl() != null) {
            webView.loadUrl(data.getUrl());
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before initView has set webView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // webView is null if initView never ran.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
