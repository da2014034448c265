/*
 * Shows one brand article in a WebView. initView sets up the WebView, loads a bundled HTML page
 * and installs a JavaScript bridge client. initData requests the article detail and pushes its
 * title and content into the page through a bridge handler. When that succeeds, it requests
 * related articles and pushes them as well. The stored detail is shared state that the answer and
 * share actions read later. The page can call back over the same bridge to share, open a related
 * article in a new instance of this activity, or show a product. Share results are turned into
 * toasts through a Handler. While a custom view is shown, the chrome client swaps the WebView for
 * a landscape full-screen container.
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
import com.solmefen.clerk.models.BrandArticleCategory;
import com.solmefen.clerk.models.BrandArticleDetailInfo;
import com.solmefen.clerk.models.PointPraise;
import com.solmefen.clerk.models.RelationProductInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.models.WebReaderArticle;
import com.solmefen.clerk.models.WebReaderProduct;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.utils.view.DensityUtil;
import com.solmefen.clerk.utils.view.WVJBWebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandReaderActivity extends BaseActivity implements PlatformActionListener {
    /**
     * What codes the Handler receives: share success, share failure and share cancelled. Each code
     * maps to exactly one toast.
     */
    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;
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
     * Id of the shown article, taken from the "id" extra. It is used in the detail, like and
     * related-article requests, in the share link and in the quiz bundle.
     */
    private int articleId;
    /**
     * Taken from the caller's "from" extra, with -1 when the extra is absent. A value of 2 shows
     * the answer button even when the article has no paper.
     */
    private int from;
    /**
     * Image sent with QQ, QZone and Sina shares. It stays null unless the "ImageUrl" extra is
     * non-empty.
     */
    private String ImageURL;
    private List<WebReaderArticle> articles;
    private List<WebReaderProduct> webReaderProducts;
    /**
     * Only QqShare writes this field. QqZoneShare builds its parameters in a local variable of the
     * same name.
     */
    private Platform.ShareParams sp;
    private myWebChromeClient webChromeClientl;

    private CustomeShareDialog OnekeyshareDialog;
    /**
     * Non-null exactly while a full-screen custom view is attached to mcustomViewContainer. Both
     * inCustomView and the chrome client test it.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private WVJBWebViewClient webViewClient;
    private List<RelationProductInfo> relationProductInfos;
    private List<BrandArticleCategory> articleCategories;
    /**
     * Replaced on every detail response and may be null. The answer button and every share method
     * dereference it.
     */
    private BrandArticleDetailInfo articleDetailInfos;
    private Boolean islandport = true;
    /**
     * Share link prefix; the article id is appended as text, so id 42 gives a link ending in
     * "BrandArticleId=42".
     */
    private String URL = "http://company.example/brand_article/share?BrandArticleId=";
    private PointPraise pointPraise;

    @Override
    protected void onResume() {
        super.onResume();
        // WebView.onResume is looked up and called by reflection. If the method cannot be found or
        // invoked, the exception is printed and the activity resumes anyway.
        try {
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
    protected void onPause() {
        super.onPause();
        try {
            // This mirrors onResume: the WebView's onPause is invoked by reflection, and any
            // lookup or invocation failure is only printed.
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
    protected int setLayoutId() {
        return R.layout.activity_brand_reader;
    }

    @Override
    protected String setActionBarTitle() {
        return "文章详情";
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @OnClick({R.id.back_ic, R.id.share_iv, R.id.collect_iv, R.id.ans_iv})
    protected void Onclick_btn(View view) {
        // Dispatches on the clicked view's id. Any id not listed in the @OnClick set falls through
        // without effect.
        switch (view.getId()) {
            case R.id.back_ic:
                finish();
                break;
            case R.id.share_iv:
                MoreShare();
                break;
            case R.id.collect_iv:
                Collect();
                break;
            case R.id.ans_iv:
                // Opens the quiz for this article with type 2. The event and paper ids come from
                // articleDetailInfos, so a detail must have arrived; the answer button is made
                // visible only in the success path of loadArticleContent.
                intent = new Intent(BrandReaderActivity.this, ExamPagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("articleId", articleId);// 文章ID
                bundle.putInt("eventId", articleDetailInfos.getListId());//活动ID
                bundle.putInt("paperId", articleDetailInfos.getPaperId());//试卷ID
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initView() {
        // The share SDK is initialised here, before any share method can run.
        ShareSDK.initSDK(BrandReaderActivity.this);
        from = getIntent().getIntExtra("from", -1);
        // Every occurrence of "https" in the extra is replaced with "http", because String.replace
        // substitutes all matches.
        if (StringUtils.notEmpty(getIntent().getStringExtra("ImageUrl"))) {
            ImageURL = getIntent().getStringExtra("ImageUrl").replace("https", "http");
        }
        // When the intent carries no "id" extra, the article id falls back to 179.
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
        webView.setWebChromeClient(webChromeClientl);
        // This loads only the bundled page shell. Title, content and related articles are injected
        // later by the bridge handlers called from the network callbacks.
        webView.loadUrl("file:///android_asset/HTML/content.html");

        // This applies the percentage computed by getScale as the WebView's initial zoom.
        webView.setInitialScale(getScale());

        // The bridge client registers its page-callable handlers in its constructor. It is also
        // the object through which callHandler pushes data into the page.
        webViewClient = new MyWebViewClient(webView);
        webView.setWebViewClient(webViewClient);
    }

    /**
     * This returns true while a full-screen custom view is showing, which is exactly when
     * mCustomView is non-null.
     */
    public boolean inCustomView() {
        return (mCustomView != null);
    }

    /**
     * Hiding goes through the chrome client, so it restores portrait orientation, the title bar
     * and the WebView in the same way as a hide request from the page.
     */
    public void hideCustomView() {
        webChromeClientl.onHideCustomView();
    }

    @Override
    protected void initData() {
        loadArticleContent(articleId);
    }

    /**
     * 文章点赞
     */
    private void Collect() {
        // The same request toggles the like. The server's message text decides the icon: "点赞+1"
        // sets the liked icon and "取消点赞-1" sets the unliked one. Any other message leaves the icon
        // unchanged but is still toasted.
        OkHttpClientManager.getInstance().brandSubPointPraise(Cache.getUserId(), articleId, new YDDNetworkListener<PointPraise>() {
            @Override
            public void onSuccess(RemoteReturnData<PointPraise> data) {
                pointPraise = data.getResult();
                if (pointPraise != null) {
                    if (pointPraise.getMsg().equals("点赞+1")) {
                        zan_iv.setImageResource(R.mipmap.ic_zan_picture);
                    } else if (pointPraise.getMsg().equals("取消点赞-1")) {
                        zan_iv.setImageResource(R.mipmap.ic_zan_unselect);
                    }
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

    // 按 640 像素宽的页面计算初始缩放百分比
    private int getScale() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        // Screen width divided by 640, as a percentage with the fraction truncated: a 1080 px
        // screen gives 1.6875 × 100 = 168, and 720 px gives 112.
        Double val = new Double(width) / new Double(640);
        val = val * 100d;
        return val.intValue();
    }

    /**
     * Shows page videos full screen by moving the supplied view into mcustomViewContainer, hiding
     * the title bar and the WebView, and restores them on hide.
     */
    class myWebChromeClient extends WebChromeClient {
        private Bitmap mDefaultVideoPoster;
        private View mVideoProgressView;

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // The orientation-aware variant ignores requestedOrientation and delegates to the
            // two-argument version.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Landscape is requested before the check, so a request that arrives while a view is
            // already showing also sets landscape, even though the new view is rejected.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (mCustomView != null) {
                // Only one custom view is allowed at a time. A second one is refused by telling
                // its callback that it is hidden at once.
                callback.onCustomViewHidden();
            } else {
                mCustomView = view;
                // 隐藏标题栏 和 webvies
                mTitle_back.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                // 全屏播放video按键
                mcustomViewContainer.setVisibility(View.VISIBLE);
                mcustomViewContainer.addView(view);
                customViewCallback = callback;
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            // The loading view is inflated once on first use and the same instance is returned
            // after that.
            if (mVideoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(BrandReaderActivity.this);
                mVideoProgressView = inflater.inflate(R.layout.video_loading_progress, null);  //加载视频时的动画
            }
            return mVideoProgressView;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // This does nothing unless a custom view is showing. Otherwise it restores portrait,
            // the WebView and the title bar, detaches the view, notifies the saved callback and
            // clears mCustomView, so the next show is accepted.
            if (mCustomView != null) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                webView.setVisibility(View.VISIBLE);
                mTitle_back.setVisibility(View.VISIBLE);
                mcustomViewContainer.setVisibility(View.GONE);
                mCustomView.setVisibility(View.GONE);
                mcustomViewContainer.removeView(mCustomView);
                customViewCallback.onCustomViewHidden();
                mCustomView = null;
            }
        }
    }

    private void loadArticleContent(int articleId) {
        // Fetches the article detail. If the result is null or the request fails, the page is told
        // to show its blank page. Related articles are requested only after a non-null detail
        // arrives.
        OkHttpClientManager.getInstance().getBrandArticleDetail(articleId, new YDDNetworkListener<BrandArticleDetailInfo>() {
            @Override
            public void onSuccess(RemoteReturnData<BrandArticleDetailInfo> data) {
                articleDetailInfos = data.getResult();
                if (articleDetailInfos != null) {
                    mShare_iv.setVisibility(View.VISIBLE);
                    if (articleDetailInfos.isAgree()) {
                        zan_iv.setImageResource(R.mipmap.ic_zan_picture);
                    } else {
                        zan_iv.setImageResource(R.mipmap.ic_zan_unselect);
                    }
                    zan_iv.setVisibility(View.VISIBLE);
                    // The status placeholder and the title bar are recoloured to the same red that
                    // is passed to the page as titleColor.
                    placeholder_view.setBackgroundColor(Color.parseColor("#de3131"));
                    mTitle_back.setBackgroundColor(Color.parseColor("#de3131"));
                    // The answer button appears when the caller passed from == 2 or when the
                    // article has a non-zero paper id, and its intro overlay is shown with it.
                    if (from == 2 || articleDetailInfos.getPaperId() != 0) {
                        ans_tv.setVisibility(View.VISIBLE);
                        initMaterialIntroView();
                    }
                    try {
                        // Payload for the page's showContent handler. subTitle carries the publish
                        // time. The page's reply is ignored.
                        JSONObject contentJson = new JSONObject();
                        contentJson.put("title", articleDetailInfos.getTitle());
                        contentJson.put("content", articleDetailInfos.getContent());
                        contentJson.put("subTitle", articleDetailInfos.getPublishTime());
                        contentJson.put("titleColor", "#de3131");
                        webViewClient.callHandler("showContent", contentJson, new WVJBWebViewClient.WVJBResponseCallback() {
                            @Override
                            public void callback(Object data) {

                            }
                        });
                    } catch (Exception e) {
                        // A failure while building the JSON is logged and nothing is sent, so the
                        // page keeps its initial shell.
                        Log.d("json", e.getMessage());
                    }

                } else {
                    webViewClient.callHandler("showBlankPage", null, new WVJBWebViewClient.WVJBResponseCallback() {
                        @Override
                        public void callback(Object data) {

                        }
                    });
                }
                if (articleDetailInfos != null) {
                    loadRelatedArticles(articleId, articleDetailInfos.getBrandArticleTags());
                }
            }

            @Override
            public void onFailure(String reason) {
                // A network failure shows the same blank page as a null result.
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

    private void loadRelatedArticles(int articleId, List<BrandArticleDetailInfo.BrandArticleTagsEntity> brandArticleTags) {
        // Builds a two-element JSON array, [articles, tags], and passes it to the page's
        // buildRelatedArticles handler. Nothing is sent if the result is null or the request
        // fails.
        OkHttpClientManager.getInstance().getBrandRelationArticle(articleId, new YDDNetworkListener<List<BrandArticleCategory>>() {
            @Override
            public void onSuccess(RemoteReturnData<List<BrandArticleCategory>> data) {

                articleCategories = data.getResult();
                if (articleCategories != null) {
                    articles = new ArrayList<WebReaderArticle>();
                    JSONArray article = new JSONArray();
                    JSONArray tags = new JSONArray();
                    // Tag names are collected from the detail's tag list, which is iterated
                    // directly and so must be non-null.
                    for (BrandArticleDetailInfo.BrandArticleTagsEntity brandArticleTagsEntity : brandArticleTags) {
                        tags.put(brandArticleTagsEntity.getName());
                    }
                    for (int i = 0; i < articleCategories.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Each related article becomes an object with id (as a string), title,
                            // time and img.
                            jsonObject.put("id", String.valueOf(articleCategories.get(i).getBrandArticleId()));
                            jsonObject.put("title", articleCategories.get(i).getTitle());
                            jsonObject.put("time", articleCategories.get(i).getPublishTime());
                            List<String> pics = articleCategories.get(i).getPic();
                            // Only the first picture is used. A null or empty picture list gives
                            // an empty img string.
                            if (pics != null && pics.size() >= 1) {
                                jsonObject.put("img", pics.get(0));
                            } else {
                                jsonObject.put("img", "");
                            }
                            // Each object is written at index i. If building entry i fails, a
                            // later put at i+1 pads the gap with JSON null, so list positions stay
                            // aligned with the source list.
                            article.put(i, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Final shape: [[{id,title,time,img},...],["tag",...]].
                    JSONArray array = new JSONArray();
                    array.put(article);
                    array.put(tags);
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

    private void showRelatedArticle(String relatedArticleId) {
        // Opens a new instance of this activity for the chosen related article. Integer.parseInt
        // throws NumberFormatException if the page sends a non-numeric id. No "from" extra is set,
        // so the new instance sees -1.
        intent = new Intent(BrandReaderActivity.this, BrandReaderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", Integer.parseInt(relatedArticleId));
        bundle.putString("ImageUrl", null);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Created on the main thread during construction, so handleMessage shows each toast on the
     * main thread, whatever thread the share callback arrives on.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TOAST:
                    Toast.makeText(BrandReaderActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_ACTION_CCALLBACK:
                    Toast.makeText(BrandReaderActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_CANCEL_NOTIFY:
                    Toast.makeText(BrandReaderActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        ;
    };

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Each share-listener callback only posts its message code, and the Handler turns that
        // code into a toast.
        handler.sendEmptyMessage(MSG_TOAST);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        handler.sendEmptyMessage(MSG_ACTION_CCALLBACK);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        handler.sendEmptyMessage(MSG_CANCEL_NOTIFY);
    }

    private void shareAction(String platform) {
        // Maps the platform names sent by the page to share methods. An unrecognised name does
        // nothing.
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

    private void MoreShare() {//调用分享界面
        // A new dialog is created on every call. The field keeps the latest one so that its
        // listeners and SinaShare can dismiss it.
        OnekeyshareDialog = new CustomeShareDialog(this);
        OnekeyshareDialog.setCancelButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnekeyshareDialog.dismiss();
            }
        });
        OnekeyshareDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked row is a map whose "ItemText" label selects the platform. The dialog
                // is dismissed after any click, including one on a label that is not listed.
                HashMap<String, Object> item = (HashMap<String, Object>) adapterView.getItemAtPosition(i);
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
                OnekeyshareDialog.dismiss();
            }
        });
    }

    /**
     * This is a webpage share to WeChat Moments, carrying the article title, a summary and the
     * share link. When the summary is empty, the fixed text "示例应用" is used instead. The result
     * comes back through this activity's PlatformActionListener callbacks.
     */
    private void PengyouquanShare() {
        Platform.ShareParams wechat = new Platform.ShareParams();
        wechat.setTitle(articleDetailInfos.getTitle());
        wechat.setText((StringUtils.isEmpty(articleDetailInfos.getSummer())) ? "示例应用" : articleDetailInfos.getSummer());
        wechat.setUrl(URL + articleId);
        wechat.setShareType(Platform.SHARE_WEBPAGE);
        Platform weixin = ShareSDK.getPlatform(this, WechatMoments.NAME);
        weixin.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        weixin.share(wechat);
    }

    private void SinaShare() {
        // Sina sharing does not go through the SDK here. Instead, title, text and image are handed
        // to an editing activity.
        intent = new Intent(BrandReaderActivity.this, SinaShareEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", (articleDetailInfos.getTitle()));
        bundle.putString("text", (StringUtils.isEmpty(articleDetailInfos.getSummer())) ? "示例应用" : articleDetailInfos.getSummer());
        bundle.putString("imageUrl", ImageURL);
        intent.putExtras(bundle);
        startActivity(intent);
        // The share dialog exists only if MoreShare has run, hence the null check.
        if (OnekeyshareDialog != null) {
            OnekeyshareDialog.dismiss();
        }
    }

    private void QqShare() {
        // QQ shares link through titleUrl rather than url. The image is attached only when
        // ImageURL is non-empty.
        sp = new Platform.ShareParams();
        sp.setTitle(articleDetailInfos.getTitle());
        if (!StringUtils.isEmpty(ImageURL)) {
            sp.setImageUrl(ImageURL);
        }
        sp.setText((StringUtils.isEmpty(articleDetailInfos.getSummer())) ? "示例应用" : articleDetailInfos.getSummer());
        sp.setTitleUrl(URL + articleId);
        Platform qq = ShareSDK.getPlatform(BrandReaderActivity.this, QQ.NAME);
        qq.setPlatformActionListener(this); // 设置分享事件回调
        qq.share(sp);
    }

    private void QqZoneShare() {
        // The QZone share uses the same title, text, image and link as the QQ share, plus a site
        // name. The share link is sent as both titleUrl and siteUrl.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(articleDetailInfos.getTitle());
        if (!StringUtils.isEmpty(ImageURL)) {
            sp.setImageUrl(ImageURL);
        }
        sp.setSite("示例应用店员端");
        sp.setText((StringUtils.isEmpty(articleDetailInfos.getSummer())) ? "示例应用" : articleDetailInfos.getSummer());
        sp.setTitleUrl(URL + articleId);
        if (StringUtils.notEmpty(articleDetailInfos.getSummer())) {
            sp.setText(articleDetailInfos.getSummer());
        }
        sp.setSiteUrl(URL + articleId);
        Platform qqzone = ShareSDK.getPlatform(BrandReaderActivity.this, QZone.NAME);
        qqzone.setPlatformActionListener(this); // 设置分享事件回调
        qqzone.share(sp);
    }

    /**
     * Sends the same webpage share as PengyouquanShare, but to a WeChat friend instead of Moments.
     */
    private void WeixinShare() {

        Platform.ShareParams wechat = new Platform.ShareParams();
        wechat.setTitle(articleDetailInfos.getTitle());
        wechat.setText((StringUtils.isEmpty(articleDetailInfos.getSummer())) ? "示例应用" : articleDetailInfos.getSummer());
        wechat.setUrl(URL + articleId);
        wechat.setShareType(Platform.SHARE_WEBPAGE);
        Platform weixin = ShareSDK.getPlatform(this, Wechat.NAME);
        weixin.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        weixin.share(wechat);
    }

    public void showIntro(View view, String usageId, String text, FocusGravity gravity) {
        // This overload shows an info-text tip after a 200 ms delay. The shown usageId keys the
        // tip inside the intro library.
        new MaterialIntroView.Builder((Activity) mContext)
                .enableDotAnimation(false)
                .setFocusGravity(gravity)
                .setFocusType(Focus.MINIMUM)
                .setDelayMillis(200)
                .enableFadeAnimation(true)
                .performClick(false)
                .setInfoText(text)
                .dismissOnTouch(true)
                .setTarget(view)
                .setUsageId(usageId) //THIS SHOULD BE UNIQUE ID
                .show();
    }

    public void showIntro(View view, String usageId, int res, FocusGravity gravity) {
        // This overload draws a layout-background resource instead of text, with 10 dp of target
        // padding converted to pixels, and has no delay.
        new MaterialIntroView.Builder((Activity) mContext)
                .enableDotAnimation(false)
                .setLayout_background(res)
                .setFocusGravity(gravity)
                .setFocusType(Focus.MINIMUM)
                .setTargetPadding(DensityUtil.dip2px(mContext, 10))
                .enableFadeAnimation(true)
                .performClick(false)
                .setTarget(view)
                .dismissOnTouch(true)
                .setUsageId(usageId) //THIS SHOULD BE UNIQUE ID
                .show();
    }

    private void initMaterialIntroView() {
        // This highlights the answer button with its tip image, centred on the button.
        showIntro(ans_tv, "web_ans", R.mipmap.bg_qiz_tip1, FocusGravity.CENTER);
    }

    /**
     * Bridge client through which the page calls into the activity. Each registered handler casts
     * the page data to a JSONObject and reads one key; a missing key throws JSONException, which
     * is shown as a toast.
     */
    private class MyWebViewClient extends WVJBWebViewClient {
        public MyWebViewClient(WebView view) {
            // The default handler accepts messages that are sent without a handler name and does
            // nothing with them.
            super(view, new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {

                }
            });
            // Reads "platform" and forwards it to shareAction. The response callback is never
            // invoked.
            registerHandler("shareAction", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    JSONObject object = (JSONObject) data;
                    try {
                        String platform = object.get("platform").toString();
                        shareAction(platform);
                    } catch (JSONException e) {
                        Toast.makeText(BrandReaderActivity.this, "分享时 JSON 数据出错", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Reads "articleId" and opens that article in a new instance of this activity.
            registerHandler("readArticleAction", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    JSONObject object = (JSONObject) data;
                    try {
                        String articleId = object.get("articleId").toString();
                        showRelatedArticle(articleId);
                    } catch (JSONException e) {
                        Toast.makeText(BrandReaderActivity.this, "查看相关文章时 JSON 数据出错", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Reads "productId" and passes it to showRelatedProduct.
            registerHandler("showProductAction", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                    JSONObject object = (JSONObject) data;
                    try {
                        String productId = object.get("productId").toString();
                        showRelatedProduct(productId);
                    } catch (JSONException e) {
                        Toast.makeText(BrandReaderActivity.this, "查看相关产品时 JSON 数据出错", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        /**
         * Both overrides only delegate to the bridge client, so URL handling and page-finished
         * behaviour are those of WVJBWebViewClient.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
