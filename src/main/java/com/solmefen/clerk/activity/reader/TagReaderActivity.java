/*
 * Loads one server-side tag page into a WebView. initView enables JavaScript and sets a plain
 * WebViewClient, then initData builds the address and loads it, so initView must run first.
 */
package com.solmefen.clerk.activity.reader;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solmefen.clerk.BuildConfig;
import com.solmefen.clerk.R;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.network.OkHttpClientManager;

/**
 * 说明：标签阅读界面，显示服务器移动站上该标签（"tagId"）的页面
 */
public class TagReaderActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_slide_out;
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, links followed in the page would leave for an external browser
        // instead of loading here.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webView.loadUrl(OkHttpClientManager.getServer("Mobile/", BuildConfig.hostMobileName)
                + "tag?tagId=" + getIntent().getStringExtra("tagId"));
    }

    @Override
    protected String setActionBarTitle() {
        return "标签详情";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }
}
