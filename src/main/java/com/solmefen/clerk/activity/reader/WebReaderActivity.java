/*
 * Shows one article in a WebView that runs a local HTML page, and exchanges JSON with that page
 * through a JavaScript bridge. initView configures the WebView, loads the asset page, and installs
 * a chrome client for full-screen video and the bridge client. initData then requests the article
 * detail and the related articles, and their callbacks push JSON into the page through named
 * handlers. The page calls back through registered handlers to share, to open another article or
 * to show a product. The share paths read articleDetailInfos, and ShareSDK results come back
 * through PlatformActionListener and are posted to a Handler that shows toasts.
 */
package com.solmefen.clerk.activity.reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.CustomeShareDialog;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.answer.ExamPagerActivity;
import com.solmefen.clerk.activity.personal.SinaShareEditActivity;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.ArticleCategory;
import com.solmefen.clerk.models.ArticleDetailInfo;
import com.solmefen.clerk.models.PointPraise;
import com.solmefen.clerk.models.RelationProductInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.models.WebReaderArticle;
import com.solmefen.clerk.models.WebReaderProduct;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.utils.view.WVJBWebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebReaderActivity extends BaseActivity implements PlatformActionListener {
    @Bind(R.id.webReaderView)
    protected WebView webView;
    @Bind(R.id.customViewContainer)
    protected FrameLayout mcustomViewContainer;
    @Bind(R.id.placeholder_view)
    protected View placeholder_view;
    @Bind(R.id.ll_title)
    protected LinearLayout mTitle_back;
    @Bind(R.id.back_ic)
    protected ImageView back_iv;
    @Bind(R.id.ans_iv)
    protected TextView ans_tv;
    @Bind(R.id.collect_iv)
    protected ImageView zan_iv;
    @Bind(R.id.share_iv)
    protected ImageView mShare_iv;
    /**
     * Kept so that SinaShare can dismiss the dialog it was launched from; it stays null until
     * MoreShare runs.
     */
    private CustomeShareDialog OnekeyshareDialog;
    private myWebChromeClient webChromeClientl;
    private WVJBWebViewClient webViewClient; // <---> js 通信对象
    /**
     * Holds the last like result from the server, whose message decides the like icon.
     */
    private PointPraise pointPraise;
    /**
     * Taken from the "id" extra in initView; every request, the answer screen and the share links
     * use it.
     */
    private int articleId;
    private Boolean islandport = true;
    private int from;
    private List<ArticleCategory> articleCategories;
    private List<WebReaderArticle> articles;
    /**
     * Stays null until the detail request succeeds; the answer button checks for null, and the
     * share methods read it.
     */
    private ArticleDetailInfo articleDetailInfos;
    private List<WebReaderProduct> webReaderProducts;
    private List<RelationProductInfo> relationProductInfos;
    /**
     * Only QqShare stores its parameters here; the other share methods use a local variable of the
     * same name.
     */
    private Platform.ShareParams sp;
    /**
     * Base of the shared link, with the article id appended, so id 42 gives this base followed by
     * "42".
     */
    private String URL = "http://company.example/TrainingArticle/index?id=";
    /**
     * Comes from the "ImageUrl" extra with every "https" replaced by "http"; it stays null when
     * the extra is empty, and the QQ shares then fall back to the article image.
     */
    private String ImageURL;
    /**
     * The Handler below maps these three message codes to the success, failure and cancel toasts.
     */
    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;
    

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web_reader;
    }

    @Override
    protected String setActionBarTitle() {
        return "文章详情";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    /**
     * A single handler serves the four bound views and picks the action by view id.
     */
    @OnClick({R.id.back_ic, R.id.ans_iv, R.id.collect_iv, R.id.share_iv})
    protected void Onclick_btn(View view) {
        switch (view.getId()) {
            case R.id.back_ic://返回
                finish();
                break;
            case R.id.share_iv://share
                MoreShare();
                break;
            case R.id.collect_iv://赞文章
                Collect();
                break;
            case R.id.ans_iv://文章答题
                // The exam needs the event and paper ids from the article detail, so a tap before
                // the detail loads does nothing.
                if (articleDetailInfos != null) {
                    intent = new Intent(this, ExamPagerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("articleId", this.articleId);
                    bundle.putInt("eventId", articleDetailInfos.getEventId());
                    bundle.putInt("paperId", articleDetailInfos.getPaperId());
                    bundle.putInt("type", 2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Handles full-screen HTML5 video: it moves the player view into mcustomViewContainer, hides
     * the page and the title bar, and forces landscape, then reverses all of this on hide.
     */
    class myWebChromeClient extends WebChromeClient {
        private Bitmap mDefaultVideoPoster;
        private View mVideoProgressView;

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // This overload ignores the requested orientation and delegates, so the video always
            // goes to landscape.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            //当视频播放的时候，设置视频所显示的屏幕是横屏
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
            // If a video view is already showing, the new one is refused by reporting it hidden at
            // once; the orientation has still been switched to landscape before this check.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
            } else {
                mCustomView = view;
                mTitle_back.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                mcustomViewContainer.setVisibility(View.VISIBLE);
                mcustomViewContainer.addView(view);
                // Kept so that onHideCustomView can tell the WebView the video view has been
                // removed.
                customViewCallback = callback;
            }
        }


        @Override
        public View getVideoLoadingProgressView() {

            // Inflated on first request and reused on every later call.
            if (mVideoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(WebReaderActivity.this);
                mVideoProgressView = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return mVideoProgressView;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();

            // A second hide, or a hide with nothing shown, returns here without touching the
            // layout.
            if (mCustomView == null)
                return;
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏

            webView.setVisibility(View.VISIBLE);
            mTitle_back.setVisibility(View.VISIBLE);

            mcustomViewContainer.setVisibility(View.GONE);
            mCustomView.setVisibility(View.GONE);

            mcustomViewContainer.removeView(mCustomView);

            // The callback was stored together with mCustomView, so it is non-null whenever this
            // point is reached.
            customViewCallback.onCustomViewHidden();
            mCustomView = null;
        }
    }

    private WebChromeClient.CustomViewCallback customViewCallback;
    private View mCustomView;

    /**
     * True from the moment a video view is added until onHideCustomView removes it.
     */
    public boolean inCustomView() {
        return (mCustomView != null);
    }

    /**
     * Relies on initView having created the chrome client.
     */
    public void hideCustomView() {
        webChromeClientl.onHideCustomView();
    }


    /**
     * 设置缩放
     */
    private int getScale() {
        // Initial scale as a percentage of a 640-pixel-wide design: a 1080-pixel display gives
        // 1080/640 = 1.6875, times 100 is 168.75, and intValue truncates this to 168; a 720-pixel
        // display gives 112.
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        Double val = new Double(width) / new Double(640);
        val = val * 100d;
        return val.intValue();
    }


    @Override
    protected void initView() {

        ShareSDK.initSDK(this);
        // -1 when the launching intent has no "from" extra.
        from = getIntent().getIntExtra("from", -1);
        if (StringUtils.notEmpty(getIntent().getStringExtra("ImageUrl"))) {
            // replace swaps every "https" in the string, not only the scheme.
            ImageURL = getIntent().getStringExtra("ImageUrl").replace("https", "http");
        }
        articleId = getIntent().getIntExtra("id", 179);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setSavePassword(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        webChromeClientl = new myWebChromeClient();
        this.webView.setWebChromeClient(webChromeClientl);
        webView.loadUrl("file:///android_asset/HTML/content.html");
        webView.setInitialScale(getScale());
        // loadArticleContent and loadRelatedArticles call methods on webViewClient, so they depend
        // on this assignment having run first.
        webViewClient = new MyWebViewClient(webView);
        webView.setWebViewClient(webViewClient);
    }

    @Override
    protected void initData() {
        // The two requests are independent and may finish in either order, and each fills its own
        // part of the page.
        loadArticleContent(articleId);
        loadRelatedArticles(articleId);
    }

    /**
     * 赞一个
     */
    private void Collect() {
        // Toggles the like on the server; the returned message chooses the icon, with "点赞+1"
        // (liked) giving the filled icon and "取消点赞-1" (unliked) the outline, while any other
        // message only shows a toast.
        OkHttpClientManager.getInstance().subPointPraise(Cache.getUserId(), articleId, new YDDNetworkListener<PointPraise>() {
            @Override
            public void onSuccess(RemoteReturnData<PointPraise> data) {
                pointPraise = data.getResult();
                if (null != pointPraise) {
                    if (pointPraise.getMsg().equals("点赞+1")) {
                        zan_iv.setImageResource(R.mipmap.ic_zan_picture);
                    } else if (pointPraise.getMsg().equals("取消点赞-1")) {
                        zan_iv.setImageResource(R.mipmap.ic_zan_unselect);
                    }

                    // Any non-null result is shown as a toast, whichever icon branch ran.
                    ToastUtil.showToast(pointPraise.getMsg());
                }
            }

            @Override
            public void onFailure(String reason) {
                ToastUtil.showToast(reason);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    private void loadArticleContent(int articleId) {

        // A non-null result shows the share and like buttons, applies the article colour and sends
        // the content to the page's showContent handler; a null result or a failed request calls
        // showBlankPage instead.
        OkHttpClientManager.getInstance().getArticleDetail(Cache.getUserId(), articleId, new YDDNetworkListener<ArticleDetailInfo>() {

            @Override
            public void onSuccess(RemoteReturnData<ArticleDetailInfo> data) {

                articleDetailInfos = data.getResult();
                if (articleDetailInfos != null) {
                    mShare_iv.setVisibility(View.VISIBLE);
                    // An empty colour falls back to a fixed red, so the parseColor calls below
                    // always receive a value.
                    if (StringUtils.isEmpty(articleDetailInfos.getAppBackgroundColor()) && StringUtils.isEmpty(articleDetailInfos.getAppBackgroundColor())) {
                        articleDetailInfos.setAppBackgroundColor("#de3131");
                    }
                    placeholder_view.setBackgroundColor(Color.parseColor(articleDetailInfos.getAppBackgroundColor()));
                    mTitle_back.setBackgroundColor(Color.parseColor(articleDetailInfos.getAppBackgroundColor()));
                    // A praise status of 1 marks the article as already liked by this user.
                    if (articleDetailInfos.getPraiseStatus() == 1) {
                        zan_iv.setImageResource(R.mipmap.ic_zan_picture);
                    } else {
                        zan_iv.setImageResource(R.mipmap.ic_zan_unselect);
                    }
                    zan_iv.setVisibility(View.VISIBLE);
                    try {
                        // values are escaped by JSONObject, so quotes in the content are safe
                        JSONObject jsonObject = new JSONObject();
                        // String.valueOf turns a null field into the text "null" rather than
                        // leaving out the key.
                        jsonObject.put("title", String.valueOf(articleDetailInfos.getTitle()));
                        jsonObject.put("content", String.valueOf(articleDetailInfos.getContent()));
                        // The page's subtitle slot carries the publish time.
                        jsonObject.put("subTitle", String.valueOf(articleDetailInfos.getPublishTime()));
                        jsonObject.put("titleColor", String.valueOf(articleDetailInfos.getAppBackgroundColor()));
                        // The response callback is empty, so nothing the page returns is used.
                        webViewClient.callHandler("showContent", jsonObject, new WVJBWebViewClient.WVJBResponseCallback() {
                            @Override
                            public void callback(Object data) {

                            }
                        });
                    } catch (Exception e) {
                        Log.d("json", e.getMessage());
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

    private void loadRelatedArticles(int articleId) {
        // Builds one JSON object with id, img, title and time for each related article and sends
        // the page the outer array [articles, []]; two results give [[{...},{...}],[]].
        OkHttpClientManager.getInstance().getRelationArticle(Cache.getUserId(), articleId, new YDDNetworkListener<List<ArticleCategory>>() {
            @Override
            public void onSuccess(RemoteReturnData<List<ArticleCategory>> data) {

                articleCategories = data.getResult();
                if (articleCategories != null) {

                    articles = new ArrayList<>();
                    JSONArray article = new JSONArray();
                    for (int i = 0; i < articleCategories.size(); i++) {

                        JSONObject jsonObject = new JSONObject();
                        try {
                            // The id is sent as a string, and readArticleAction passes it back to
                            // showRelatedArticle, which parses it into an int.
                            jsonObject.put("id", String.valueOf(articleCategories.get(i).getId()));
                            jsonObject.put("img", articleCategories.get(i).getImage());
                            jsonObject.put("title", articleCategories.get(i).getTitle());
                            jsonObject.put("time", articleCategories.get(i).getPublishTime());
                            article.put(i, jsonObject);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    JSONArray array = new JSONArray();
                    array.put(article);
                    // The second element is always an empty array.
                    array.put(new JSONArray());
                    webViewClient.callHandler("buildRelatedArticles", array, new WVJBWebViewClient.WVJBResponseCallback() {
                        @Override
                        public void callback(Object data) {

                        }
                    });

                }
            }

            @Override
            public void onFailure(String reason) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void loadRelatedProducts(int articledId) {
    }

    private void showRelatedProduct(String productId) {
    }

    /**
     * Opens another instance of this activity for the chosen article; it passes no "ImageUrl", so
     * the new instance has a null ImageURL, and parseInt throws NumberFormatException for a
     * non-numeric id.
     */
    private void showRelatedArticle(String relatedArticleId) {
        intent = new Intent(this, WebReaderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", Integer.parseInt(relatedArticleId));
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Maps the names the page sends to share methods; "More" opens the share dialog, and unknown
     * names are ignored.
     */
    private void shareAction(String platform) {

        if (platform.equals("WeiXin")) {
            WeixinShare();
        } else if (platform.equals("WeiBo")) {
            SinaShare();
        } else if (platform.equals("More")) {
            MoreShare();
        } else if (platform.equals("PenYouQuan")) {
            PengyouquanShare();
        }
    }

    /**
     * Registers the three handlers the page can call by name; the handler given to super does
     * nothing with messages that name no handler.
     */
    private class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webView) {

            super(webView, new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                }
            });
            this.registerHandler("shareAction", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {

                    // The payload is cast to JSONObject, and a missing "platform" key makes get
                    // throw JSONException, which shows a toast.
                    JSONObject shareObject = (JSONObject) data;
                    try {
                        String platform = shareObject.get("platform").toString();
                        shareAction(platform);
                    } catch (JSONException e) {
                        Toast.makeText(WebReaderActivity.this, "分享时 JSON 数据出错", Toast.LENGTH_LONG).show();
                    }
                }
            });
            this.registerHandler("readArticleAction", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                    // A missing "articleId" key takes the JSONException path and shows a toast
                    // instead of opening an article.
                    JSONObject shareObject = (JSONObject) data;
                    try {
                        String articleId = shareObject.get("articleId").toString();
                        showRelatedArticle(articleId);
                    } catch (JSONException e) {
                        Toast.makeText(WebReaderActivity.this, "查看相关文章时 JSON 数据出错", Toast.LENGTH_LONG).show();
                    }
                }
            });
            this.registerHandler("showProductAction", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                    JSONObject shareObject = (JSONObject) data;
                    try {
                        String productId = shareObject.get("productId").toString();
                        showRelatedProduct(productId);
                    } catch (JSONException e) {
                        Toast.makeText(WebReaderActivity.this, "查看相关产品时 JSON 数据出错", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }



    /**
     * The Handler binds to the looper of the thread that builds the activity, which is the main
     * thread, so share results reported from any thread show their toasts there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TOAST:
                    Toast.makeText(WebReaderActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_ACTION_CCALLBACK:
                    Toast.makeText(WebReaderActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_CANCEL_NOTIFY:
                    Toast.makeText(WebReaderActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    @Override
    public void onComplete(Platform platform, int arg1, HashMap<String, Object> hashMap) {
        // Success, error and cancel each post one message code and carry no platform details.
        handler.sendEmptyMessage(MSG_TOAST);
    }

    @Override
    public void onError(Platform platform, int arg1, Throwable throwable) {
        handler.sendEmptyMessage(MSG_ACTION_CCALLBACK);
    }

    @Override
    public void onCancel(Platform platform, int arg1) {
        handler.sendEmptyMessage(MSG_CANCEL_NOTIFY);
    }

    /**
     * 微信朋友圈
     */
    private void PengyouquanShare() {
        // Shares a webpage to WeChat Moments with the title, the summary or a fixed fallback text,
        // the article image and the link with the id appended; it reads articleDetailInfos without
        // a null check.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(articleDetailInfos.getTitle());
        sp.setText(StringUtils.isEmpty(articleDetailInfos.getSummary()) ? "益点点" : articleDetailInfos.getSummary());
        sp.setImageUrl(articleDetailInfos.getImage());
        sp.setUrl(URL + this.articleId);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform weixin = ShareSDK.getPlatform(this, WechatMoments.NAME);
        weixin.setPlatformActionListener(this);
        weixin.share(sp);
    }

    /**
     * 微博分享
     */
    private void SinaShare() {

        // Hands the title, the text and the ImageURL extra to the edit screen, which does the
        // Weibo share; the image is null when no extra was given.
        intent = new Intent(WebReaderActivity.this, SinaShareEditActivity.class);

        //分享所需要的title ,text , image;
        String title = articleDetailInfos.getTitle();
        String text = StringUtils.isEmpty(articleDetailInfos.getSummary()) ? "益点点" : articleDetailInfos.getSummary();
        String imageUrl = this.ImageURL;
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("text", text);
        bundle.putString("imageUrl", imageUrl);
        intent.putExtras(bundle);
        startActivity(intent);
        // Dismissed only when the share was started from the MoreShare dialog.
        if (OnekeyshareDialog != null)
            OnekeyshareDialog.dismiss();
    }

    /**
     * QQ分享
     */
    private void QqShare() {
        // QQ friends share: ImageURL is preferred, and otherwise the article image is used with
        // "https" changed to "http".
        sp = new Platform.ShareParams();
        sp.setTitle(articleDetailInfos.getTitle());
        if (StringUtils.isEmpty(this.ImageURL)) {
            sp.setImageUrl(articleDetailInfos.getImage().replace("https", "http"));
        } else {
            sp.setImageUrl(this.ImageURL);
        }

    //QQ好友
        sp.setText(StringUtils.isEmpty(articleDetailInfos.getSummary()) ? "益点点" : articleDetailInfos.getSummary());
        sp.setTitleUrl(URL + this.articleId);
        Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
        qq.setPlatformActionListener(this);
        qq.share(sp);
    }

    /**
     * QQ空间分享
     */
    private void QqZoneShare() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(articleDetailInfos.getTitle());
        if (StringUtils.isEmpty(ImageURL)) {
            sp.setImageUrl(articleDetailInfos.getImage().replace("https", "http"));
        } else {
            sp.setImageUrl(ImageURL);
        }
    //QQ空间
        sp.setSite("益点点店员端");
        sp.setText(StringUtils.isEmpty(articleDetailInfos.getSummary()) ? "益点点" : articleDetailInfos.getSummary());
        sp.setTitleUrl(URL + this.articleId);

        if (StringUtils.notEmpty(articleDetailInfos.getSummary())) {
            sp.setText(articleDetailInfos.getSummary());
        }
        sp.setSiteUrl(URL + this.articleId);
        Platform qqzone = ShareSDK.getPlatform(this, QZone.NAME);
        qqzone.setPlatformActionListener(this);
        qqzone.share(sp);
    }

    /**
     * 更多分享
     */
    private void MoreShare() {
        // Builds a new dialog on every call and replaces any earlier reference.
        OnekeyshareDialog = new CustomeShareDialog(this);
        OnekeyshareDialog.setCancelButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnekeyshareDialog.dismiss();
            }
        });
        OnekeyshareDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each item is a map whose "ItemText" holds the label; the five fixed labels pick
                // a platform, and any other label only closes the dialog.
                HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
                if (item.get("ItemText").equals("QQ好友")) {
                    QqShare();
                } else if (item.get("ItemText").equals("QQ空间")) {
                    QqZoneShare();
                } else if (item.get("ItemText").equals("微信好友")) {
                    WeixinShare();
                } else if (item.get("ItemText").equals("微信朋友圈")) {
                    PengyouquanShare();

                } else if (item.get("ItemText").equals("新浪微博")) {
                    SinaShare();

                }
                // Runs after every item, so the dialog closes whichever share was picked.
                OnekeyshareDialog.dismiss();
            }
        });
    }

    //微信好友分享
    private void WeixinShare() {
        // Same fields as the Moments share, but sent to WeChat friends.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(articleDetailInfos.getTitle());
        sp.setText(StringUtils.isEmpty(articleDetailInfos.getSummary()) ? "益点点" : articleDetailInfos.getSummary());
        sp.setImageUrl(articleDetailInfos.getImage());
        sp.setUrl(URL + this.articleId);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform weixin = ShareSDK.getPlatform(this, Wechat.NAME);
        weixin.setPlatformActionListener(this);
        weixin.share(sp);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // WebView.onPause is called by reflection, so video and other page processing pause
            // with the activity; any of the three reflective failures only prints a trace.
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
            // Mirrors onPause, resuming the page's processing when the activity returns.
            webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if(ans_tv.getVisibility()==View.VISIBLE){
        }
    }

    /**
     * Shows a spotlight on the view with the given text after a 200 ms delay; the usage id is the
     * key under which MaterialIntroView records that this intro has been seen.
     */
    public void showIntro(View view, String id, String text, FocusGravity focusGravity) {
        new MaterialIntroView.Builder((Activity)mContext).enableDotAnimation(false)
                .setFocusGravity(focusGravity)
                .setFocusType(Focus.MINIMUM)
                .setDelayMillis(200)
                .enableFadeAnimation(true)
                .performClick(false)
                .setInfoText(text)
                .setTarget(view)
                .setUsageId(id)
                .show();
    }
    private void initMaterialIntroView(){
        // Points the intro at the answer button under the key "web_ans".
        showIntro(ans_tv,"web_ans","文章答题,越答越土豪",FocusGravity.CENTER);
    }
}
