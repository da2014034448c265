/*
 * Shows a protocol text, named by the "type" intent extra, inside a WebView that runs a bundled
 * HTML page. initView configures the WebView, loads the local page and installs a JavaScript
 * bridge client. initData then asks the server for the protocol and passes its title, content,
 * time and color to a page handler, or tells the page to show a blank state. When the page shows
 * video fullscreen, a chrome client swaps the WebView for a container and tracks the shown view in
 * shared fields. The WebView is paused and resumed along with the activity.
 */
package com.solmefen.clerk.activity.reader;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.solmefen.clerk.R;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.models.ArticleDetailInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.LogUtils;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.utils.view.WVJBWebViewClient;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

/**
 * 说明：协议阅读界面
 */
public class ProtocolReaderActivity extends BaseActivity {
    @Bind(R.id.webReaderView)
    protected WebView webView;
    @Bind(R.id.customViewContainer)
    protected FrameLayout mcustomViewContainer;
    @Bind(R.id.action_bar_title)
    protected TextView action_bar_title;
    @Bind(R.id.action_bar_ll)
    protected LinearLayout action_bar_ll;

    /**
     * Protocol key read from the intent in initView and passed to the server request in initData.
     */
    private String type;
    private View mCustomView;//视频全屏view
    private WebChromeClient.CustomViewCallback customViewCallback;//视频全屏记录
    private myWebChromeClient webChromeClientl;

    /**
     * Last server result, kept so its fields feed both the title bar and the JSON sent to the
     * page.
     */
    private ArticleDetailInfo articleDetailInfos;
    /**
     * Bridge client created in initView; loadArticleContent sends every page call through it, so
     * it has to exist before a response arrives.
     */
    private WVJBWebViewClient webViewClient;

    /**
     * True while a fullscreen video view is shown, since mCustomView is set only between
     * onShowCustomView and onHideCustomView.
     */
    public boolean inCustomView() {
        return (mCustomView != null);
    }

    /**
     * Leaves fullscreen through the same path the page uses; when nothing is shown,
     * onHideCustomView returns early after its super call.
     */
    public void hideCustomView() {
        webChromeClientl.onHideCustomView();
    }

    /**
     * Header color used when the server sends no background color.
     */
    private String DefaultColor = "#de3131";
    @Override
    protected String setActionBarTitle() {
        return "";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_protocol_reader;
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Calls the WebView's own onPause through reflection so the page pauses with the
            // screen; each of the three reflection failures is only printed, and the activity
            // still pauses.
            webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Mirror of onPause: resumes the WebView, and failures are only printed.
            webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        // The extra names which protocol to fetch; without it nothing can be loaded, so the screen
        // closes and shows a failure toast instead of setting up the WebView.
        type = getIntent().getStringExtra("type");
        if (StringUtils.isEmpty(type)) {
            this.finish();
            ToastUtil.showToast("读取协议失败");
        } else {
            webView.getSettings().setAllowFileAccess(true);
            // JavaScript has to be on so the bundled page can run the handlers that
            // loadArticleContent calls.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setSaveFormData(true);
            webView.getSettings().setSavePassword(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

            webChromeClientl = new myWebChromeClient();
            webView.setWebChromeClient(webChromeClientl);
            // The page is a local asset; the article text arrives later through the bridge, not by
            // loading a remote URL.
            webView.loadUrl("file:///android_asset/HTML/protocol_content.html");
            webView.setInitialScale(getScale());

            webViewClient = new MyWebViewClient(webView);
            webView.setWebViewClient(webViewClient);
        }
    }

    @Override
    protected void initData() {
        loadArticleContent(type);
    }

    //获取全屏比例
    private int getScale() {
        Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        //默认的网页适配大小为640
        Double val = new Double(width) / new Double(640);
        val = val * 100d;
        return val.intValue();
    }

    //加载文章详情
    private void loadArticleContent(String type) {
        // The request is asynchronous; the listener below decides what the page shows once the
        // server answers.
        OkHttpClientManager.getInstance().getProtocol(type, new YDDNetworkListener<ArticleDetailInfo>() {
            @Override
            public void onSuccess(RemoteReturnData<ArticleDetailInfo> data) {
                articleDetailInfos = data.getResult();
                // A missing result is handled like a failure and leaves the page blank.
                if (articleDetailInfos != null) {
                    if (StringUtils.isEmpty(articleDetailInfos.getAppBackgroundColor())
                            && StringUtils.isEmpty(articleDetailInfos.getAppBackgroundColor())) {
                        articleDetailInfos.setAppBackgroundColor(DefaultColor);
                    }
                    try {
                        //设置标题
                        action_bar_title.setText(articleDetailInfos.getTitle());
                        // The page handler reads these keys; the publish time is sent as subTitle
                        // and the background color as titleColor.
                        JSONObject contentJson = new JSONObject();
                        contentJson.put("title", articleDetailInfos.getTitle());
                        contentJson.put("content", articleDetailInfos.getContent());
                        contentJson.put("subTitle", articleDetailInfos.getPublishTime());
                        contentJson.put("titleColor", articleDetailInfos.getAppBackgroundColor());
                        // The response callback ignores whatever the page returns.
                        webViewClient.callHandler("showContentWithOutTitle", contentJson, new WVJBWebViewClient.WVJBResponseCallback() {
                            @Override
                            public void callback(Object data) {

                            }
                        });
                    } catch (Exception e) {
                        // A JSON or bridge error is only logged, so the page keeps whatever it
                        // showed before.
                        LogUtils.d("json", e.getMessage());
                    }

                } else {
                    webViewClient.callHandler("showBlankPage", null, new WVJBWebViewClient.WVJBResponseCallback() {
                        @Override
                        public void callback(Object data) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(String reason) {
                // A network failure also blanks the page; no message is shown to the user.
                webViewClient.callHandler("showBlankPage", null, new WVJBWebViewClient.WVJBResponseCallback() {
                    @Override
                    public void callback(Object data) {

                    }
                });
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //使用javascrpt来和H5交互
    private class MyWebViewClient extends WVJBWebViewClient {
        public MyWebViewClient(WebView webView) {
            // Messages the page sends to Java are accepted and ignored; this screen only uses
            // Java-to-page calls.
            super(webView, new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {

                }
            });
        }

        /**
         * Both overrides only delegate, so the bridge's own page handling and URL handling stay
         * unchanged.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    class myWebChromeClient extends WebChromeClient {
        private View mVideoProgressView;

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {

            // The requested orientation is ignored; fullscreen always goes through the
            // two-argument version.
            onShowCustomView(view, callback);
        }

        @Override

        public void onShowCustomView(View view, CustomViewCallback callback) {

            // Landscape is requested first; onHideCustomView restores portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {

                // Only one fullscreen view is kept, so a second one is closed at once through its
                // own callback.
                callback.onCustomViewHidden();

                return;

            }
            mCustomView = view;

            // The action bar and WebView are hidden so the container holding the video fills the
            // screen.
            action_bar_ll.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            mcustomViewContainer.setVisibility(View.VISIBLE);

            mcustomViewContainer.addView(view);

            // Stored so onHideCustomView can tell the WebView the fullscreen view was closed.
            customViewCallback = callback;


        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Nothing to undo when no fullscreen view is shown, for example on a second hide call.
            if (mCustomView == null)
                return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            webView.setVisibility(View.VISIBLE);
            action_bar_ll.setVisibility(View.VISIBLE);
            mcustomViewContainer.setVisibility(View.GONE);

            // Hide the custom view.
            mCustomView.setVisibility(View.GONE);

            // Remove the custom view from its container.
            mcustomViewContainer.removeView(mCustomView);
            // Notifies the WebView before mCustomView is cleared; clearing it makes inCustomView
            // false again.
            customViewCallback.onCustomViewHidden();

            mCustomView = null;

        }

        /**
         * 视频加载添加默认图标
         *
         * @return View
         */
        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once on first use and reused for later videos.
            if (mVideoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                mVideoProgressView = inflater.inflate(R.layout.video_loading_progress, null);
            }

            return mVideoProgressView;
        }
    }
}
