/*
 * Shows one page in an in-app WebView. initView reads the "outUrl" extra, enables JavaScript, wide
 * viewport and overview mode with default caching, and makes the WebView handle every link itself.
 * initData then loads the stored URL, so initView must run first. The action bar title depends on
 * the "from" extra.
 */
package com.solmefen.clerk.activity.base;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.solmefen.clerk.R;
import com.solmefen.clerk.base.BaseActivity;

/**
 * 加载URL的页面
 *
 * 主要使用 活动页详情页面 和 产品详情页面
 *
 */
public class SlideoutWebActivity extends BaseActivity {
    @Bind(R.id.webview)
    protected WebView product_web;
    private String URL;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_slide_out;
    }

    @Override
    protected void initView() {
        URL = getIntent().getStringExtra("outUrl");
        WebSettings webSettings = product_web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//关键点
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        product_web.requestFocus();
        product_web.setInitialScale(12);
        product_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
				/* 设置不用系统浏览器打开,直接显示在当前Webview */
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        product_web.loadUrl(URL);
    }

    @Override
    protected String setActionBarTitle() {
        String from = getIntent().getStringExtra("from");
        // Only the exact value "ProductSeriesActivity" gives the product-detail title. Any other
        // value gives the activity-page title.
        if (from.equals("ProductSeriesActivity")) {
            return "产品详情";
        } else {
            return "活动页面";
        }
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }
}
