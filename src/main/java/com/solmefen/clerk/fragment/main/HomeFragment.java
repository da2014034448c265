/*
 * Drives the home screen: a swipe-refreshable, load-more list of activity cards beneath a header
 * holding an auto-rotating banner and four shortcut rows. Network callbacks fill the list page by
 * page and build the banner. Three single-thread schedulers run from onStart to onStop and post
 * messages to mHandler, which advances the banner and refreshes the visible countdown text.
 * Scrolling moves the shortcut row between the header and a pinned bar. On the first resume an
 * intro tour walks through each shortcut, with its progress kept in Cache.
 */
package com.solmefen.clerk.fragment.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;
import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.answer.AnswerActivity;
import com.solmefen.clerk.activity.base.MessageActivity;
import com.solmefen.clerk.activity.brandproduct.BrandProductActivity;
import com.solmefen.clerk.activity.scanproduct.ScanListActivity;
import com.solmefen.clerk.activity.setting.DailySignActivity;
import com.solmefen.clerk.adapter.ADPagerAdapter;
import com.solmefen.clerk.adapter.ActivityAdapter;
import com.solmefen.clerk.base.BaseFragment;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.event.ApplicationEvent;
import com.solmefen.clerk.event.EventID;
import com.solmefen.clerk.models.ActivityModelInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.models.SlideListInfo;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.CommonUtils;
import com.solmefen.clerk.utils.base.DateUtil;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.utils.glide.GlideImageLoaderUtils;
import com.solmefen.clerk.utils.view.DensityUtil;
import com.solmefen.clerk.view.ObservableLoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment implements ObservableScrollViewCallbacks,
        ObservableLoadMoreListView.OnLoadListener, SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, MaterialIntroListener {

    protected TextView action_bar_title;
    protected ObservableLoadMoreListView activity_lv;
    protected LinearLayout daily_sign_ll;
    protected LinearLayout brand_product_ll;
    protected LinearLayout prize_qiz_ll;
    protected LinearLayout scan_code_ll;
    protected FrameLayout board_fl;
    protected ViewPager board_vp;
    protected LinearLayout sub_func_ll;
    protected CirclePageIndicator board_indicator;
    protected LinearLayout header_ll;
    protected LinearLayout stick_ll;
    protected SwipeRefreshLayout main_sl;

    private ActivityAdapter activityAdapter;
    private ADPagerAdapter adPagerAdapter;

    private View mPlaceHolder;
    private View mHeaderView;

    /**
     * Index of the next card to request; getHomeList sets it to the adapter's item count after
     * each page and initData resets it to 0.
     */
    private int offset = 0;
    /**
     * Page size sent with each request; a page shorter than this marks the end of the list.
     */
    private int limit = 10;
    private int currentItem = 0;
    /**
     * Computed once in initHeaderView and reused for the banner frame, the pager and every slide
     * image so they all match.
     */
    private int board_height = 0;

    /**
     * True only until the first onResume, so the intro tour starts at most once per fragment
     * instance.
     */
    private boolean isShow = true;
    /**
     * Cleared while a finger is on the banner so automatic rotation does not fight a manual swipe.
     */
    private boolean isContinue = true;
    /**
     * Each service is non-null only between onStart and onStop; null tells
     * initScheduledExecutorService to create it again.
     */
    private ScheduledExecutorService broadService = null;
    private ScheduledExecutorService refreshService = null;
    private ScheduledExecutorService countDownService = null;

    /**
     * A Handler built without a Looper binds to the thread that creates the fragment, so the timer
     * threads only post messages and all view changes run here. BROAD steps the banner cyclically:
     * with 3 slides currentItem goes 0, 1, 2, 0. It is skipped before the banner adapter exists
     * and while the user is touching the pager.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case Constant.TASK.BROAD:
                    if (adPagerAdapter != null && isContinue) {
                        currentItem = (currentItem + 1) % adPagerAdapter.getCount();
                        board_vp.setCurrentItem(currentItem);
                    }
                    break;
                case Constant.TASK.COUNTDOWN:
                    updateVisibleItem(activity_lv, activityAdapter);
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Not retained, so the fragment, its handler and its timers are rebuilt along with the
        // activity.
        setRetainInstance(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means earlier saved state is not restored;
        // setInitialSavedState below drops its argument the same way.
        super.onCreate(null);
        // Registered here and unregistered in onDestroy, so onEvent receives events for the
        // fragment's whole life, not only while visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with finishScheduledExecutorService in onStop so the timers run only while the
        // fragment is started.
        initScheduledExecutorService();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页");
        // Shows the first intro step on the first resume only; later steps are chained from
        // onUserClicked.
        if (isShow) {
            initMockView();
        }
        isShow = false;
        // Checked on every resume so the top-right icon follows the cached read flag.
        if (Cache.getIsMessageRead()) {
            initRightButton(R.mipmap.ic_top_message, 50);
        } else {
            initRightButton(R.mipmap.ic_top_message_unread, 50);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
    }

    @Override
    public void onStop() {
        super.onStop();
        finishScheduledExecutorService();
        activity_lv.getCleanState(true);
        activity_lv.onSaveInstanceState();
        OkHttpUtils.getInstance().cancelTag("post");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setInitialSavedState(Fragment.SavedState state) {
        super.setInitialSavedState(null);
    }

    @Subscribe
    public void onEvent(ApplicationEvent applicationEvent) {
        switch (applicationEvent.getMessage_id()) {
            // Same refresh the per-second COUNTDOWN message performs, triggered on demand from the
            // event bus.
            case EventID.ObservableListView.UPATE_VIEW:
                updateVisibleItem(activity_lv, activityAdapter);
                break;
        }
    }

    private void initScheduledExecutorService() {
        // The null checks keep a repeated call from stacking a second scheduler of the same kind.
        if (broadService == null) {  //轮播计时
            broadService = Executors.newSingleThreadScheduledExecutor();
            // Fixed delay counts from the end of each run: banner every 4 s, refresh every hour,
            // countdown every second, each starting after one period.
            broadService.scheduleWithFixedDelay(new broadTask(), 4, 4, TimeUnit.SECONDS);
        }
        if (refreshService == null) {
            refreshService = Executors.newSingleThreadScheduledExecutor();
            refreshService.scheduleWithFixedDelay(new refreshTask(), 1, 1, TimeUnit.HOURS);
        }
        if (countDownService == null) {  //秒数计时
            countDownService = Executors.newSingleThreadScheduledExecutor();
            countDownService.scheduleWithFixedDelay(new countDownTask(), 1, 1, TimeUnit.SECONDS);
        }
    }

    private void finishScheduledExecutorService() {
        // A shut-down executor cannot be rescheduled, so each one is dropped to null and onStart
        // builds a fresh one.
        broadService.shutdownNow();  //停止轮播
        broadService = null;
        refreshService.shutdownNow();  //停止刷新
        refreshService = null;
        countDownService.shutdownNow();  //停止倒数计时
        countDownService = null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View contentView) {
        action_bar_title = (TextView) contentView.findViewById(R.id.action_bar_title);
        activity_lv = (ObservableLoadMoreListView) contentView.findViewById(R.id.activity_lv);
        stick_ll = (LinearLayout) contentView.findViewById(R.id.stick_ll);
        main_sl = (SwipeRefreshLayout) contentView.findViewById(R.id.main_sl);

        action_bar_title.setText("首页");

        main_sl.setColorSchemeResources(R.color.app_basic);  //设置旋转图标颜色
        main_sl.setOnRefreshListener(this);

        // The header must be built first: initDataListView adds mHeaderView to the list, and
        // board_vp below comes from that header.
        initHeaderView();
        initDataListView();

        // While a finger is down on the banner, rotation pauses and pull-to-refresh is disabled so
        // a horizontal swipe cannot start a refresh. Both resume on up or cancel.
        board_vp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        isContinue = false;
                        main_sl.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isContinue = true;
                        main_sl.setEnabled(true);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the ViewPager, so manual paging still works.
                return false;
            }
        });

        main_sl.setDistanceToTriggerSync(200);  //设置滑动的距离，使之触发刷新
    }

    //初始化headerView
    private void initHeaderView() {
        // The banner keeps the design's width-to-height ratio; on a 1080 px wide screen its height
        // is 405 px.
        board_height = (DensityUtil.getScreenWidth(getActivity()) * Constant.Screen.DEFAULT_AD_HEIGHT) / Constant.Screen.DEFAULT_WITDH;
        // The pinned bar starts hidden with sub_func_ll inside the header; onScrollChanged moves
        // it between the two.
        stick_ll.setVisibility(View.GONE);
        mHeaderView = View.inflate(mContext, R.layout.layout_main_header, null);
        mPlaceHolder = mHeaderView.findViewById(R.id.placeholder_view);
        mPlaceHolder.setVisibility(View.GONE);
        header_ll = (LinearLayout) mHeaderView.findViewById(R.id.header_ll);
        sub_func_ll = (LinearLayout) mHeaderView.findViewById(R.id.sub_func_ll);
        board_fl = (FrameLayout) mHeaderView.findViewById(R.id.board_fl);
        board_vp = (ViewPager) mHeaderView.findViewById(R.id.board_vp);
        // Frame and pager both get board_height so the banner area keeps the design ratio rather
        // than wrapping its content.
        board_fl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, board_height));
        board_vp.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, board_height));
        board_indicator = (CirclePageIndicator) mHeaderView.findViewById(R.id.board_indicator);

        // Looked up inside sub_func_ll so the shortcuts travel with that row when it is pinned.
        scan_code_ll = (LinearLayout) sub_func_ll.findViewById(R.id.scan_code_ll);
        brand_product_ll = (LinearLayout) sub_func_ll.findViewById(R.id.brand_product_ll);
        prize_qiz_ll = (LinearLayout) sub_func_ll.findViewById(R.id.prize_qiz_ll);
        daily_sign_ll = (LinearLayout) sub_func_ll.findViewById(R.id.daily_sign_ll);

        // The fragment itself handles all four shortcuts; onClick dispatches on the view id.
        scan_code_ll.setOnClickListener(this);
        brand_product_ll.setOnClickListener(this);
        prize_qiz_ll.setOnClickListener(this);
        daily_sign_ll.setOnClickListener(this);
    }

    //初始化Listview
    private void initDataListView() {
        activity_lv.setScrollViewCallbacks(this);
        activity_lv.setFirstLoadable(true);
        activity_lv.setOnLoadListener(this);
        // The header takes list position 0, which is why onItemClick and updateVisibleItem
        // subtract one to reach adapter items.
        activity_lv.addHeaderView(mHeaderView);
        activity_lv.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Serves both the first load and pull-to-refresh: a fresh adapter drops the loaded cards,
        // offset 0 restarts paging, and the banner is fetched again.
        offset = 0;
        activityAdapter = new ActivityAdapter(mContext);
        activity_lv.setAdapter(activityAdapter);
        activity_lv.setFirstLoadable(true);
        getHomeList();
        getADList();
    }

    //请求主页活动卡片列表
    private void getHomeList() {
        OkHttpClientManager.getInstance().getHomeList(offset, limit, new YDDNetworkListener<List<ActivityModelInfo>>() {
            @Override
            public void onSuccess(RemoteReturnData<List<ActivityModelInfo>> data) {
                List<ActivityModelInfo> activityModelInfos = data.getResult();
                // A null result ends paging and closes the load-more footer without touching the
                // cards already shown.
                if (activityModelInfos == null) {
                    activity_lv.setLoadable(false);
                    activity_lv.onLoadMoreComplete();
                } else {
                    // An empty adapter (after initData) gets the page as its full content;
                    // otherwise the page is appended to the cards already loaded.
                    if (activityAdapter.getCount() > 0) {
                        activityAdapter.addItems(activityModelInfos);
                        activity_lv.onLoadMoreComplete();
                    } else {
                        activityAdapter.setItems(activityModelInfos);
                    }
                    // With limit 10, a first page of 10 gives offset 10 and keeps loading on; a
                    // next page of 4 gives offset 14 and stops further loads.
                    offset = activityAdapter.getCount();
                    if (activityModelInfos.size() < limit) {
                        activity_lv.setLoadable(false);
                    } else {
                        activity_lv.setLoadable(true);
                        activity_lv.onLoadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailure(String reason) {
                ToastUtil.showToast(reason);
                activity_lv.onLoadMoreComplete();
            }

            @Override
            public void onFinished() {
                // Clears the pull-to-refresh spinner after either outcome; the null check covers a
                // callback that arrives before the views are bound.
                if (main_sl != null) {
                    main_sl.setRefreshing(false);
                }
            }
        });
    }

    //请求广告条信息
    private void getADList() {
        OkHttpClientManager.getInstance().fetchProductInfo(new YDDNetworkListener<List<SlideListInfo>>() {
            @Override
            public void onSuccess(RemoteReturnData<List<SlideListInfo>> data) {
                List<SlideListInfo> slideListInfos = data.getResult();
                // Builds one full-width ImageView per slide, sized to board_height and stretched
                // to fill it.
                if (slideListInfos != null) {
                    List<ImageView> imageViews = new ArrayList<>();
                    ImageView imageView;
                    RelativeLayout.LayoutParams layoutParams;
                    for (SlideListInfo slideListInfo : slideListInfos) {
                        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, board_height);
                        imageView = new ImageView(getActivity());
                        // The default background shows until Glide has loaded the slide image.
                        imageView.setBackgroundResource(R.mipmap.bg_default_material);  //设置加载中的默认图片
                        GlideImageLoaderUtils.displayImageInActivity((Activity) mContext, slideListInfo.getSlideImage(), imageView);  //显示图片
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);  //显示模式
                        imageView.setLayoutParams(layoutParams);
                        imageViews.add(imageView);
                    }
                    // Each successful fetch installs a new adapter, replacing any earlier banner.
                    // The indicator is rebound to the pager each time.
                    adPagerAdapter = new ADPagerAdapter(imageViews, mContext, slideListInfos);
                    board_vp.setAdapter(adPagerAdapter);
                    board_indicator.setViewPager(board_vp);  //indicator中绑定ViewPager
                    board_indicator.setSnap(true); //快照方式展示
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

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The banner's height is the threshold: once it has scrolled away, the shortcut row is
        // pinned. The visibility checks make each move happen only once per crossing.
        int mBaseTranslationY = board_fl.getHeight();
        if (scrollY >= mBaseTranslationY && stick_ll.getVisibility() == View.GONE) {
            // Assumes sub_func_ll is child 1 of header_ll; it is put back at index 1 below so this
            // stays true. The placeholder is shown while the row is pinned.
            header_ll.removeViewAt(1);
            mPlaceHolder.setVisibility(View.VISIBLE);
            stick_ll.addView(sub_func_ll);
            stick_ll.setVisibility(View.VISIBLE);
        }
        if (scrollY < mBaseTranslationY && stick_ll.getVisibility() == View.VISIBLE) {
            // Scrolling back above the threshold returns the row to the header at its original
            // index and hides the pinned bar.
            stick_ll.removeView(sub_func_ll);
            header_ll.addView(sub_func_ll, 1);
            mPlaceHolder.setVisibility(View.GONE);
            stick_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @Override
    public void onLoadMore() {
        // Requests the next page starting at offset; getHomeList appends it and decides whether
        // more can load.
        getHomeList();
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Minus one skips the list header at position 0, for both the item and its view type.
        ActivityModelInfo activityModelInfo = activityAdapter.getItem(position - 1);
        List<String> ImgPaths;
        switch (activityAdapter.getItemViewType(position - 1)) {
            // The document types open a brand article and use the first image from the JSON
            // picture list, or null when that list is empty.
            case Constant.ACTIVITY_TYPE.DOC_SINGLE:
            case Constant.ACTIVITY_TYPE.DOC_SINGLE_WITH_BRIEF:
            case Constant.ACTIVITY_TYPE.DOC_MULTI:
                ImgPaths = new Gson().fromJson(activityModelInfo.getPic(), new TypeToken<List<String>>() {
                }.getType());
                CommonUtils.launchBrandArticle(mContext, activityModelInfo.getBrandArticleId(),
                        ImgPaths != null && ImgPaths.size() > 0 ? ImgPaths.get(0) : null);
                break;
            // SCAN and QIZ open only when the item still has an event; otherwise a toast says the
            // activity cannot be joined again.
            case Constant.ACTIVITY_TYPE.SCAN:
                if (activityModelInfo.isHasEvent()) {
                    CommonUtils.launchScanCode(mContext, activityModelInfo);
                } else {
                    ToastUtil.showToast("不可以再次参加活动");
                }
                break;
            case Constant.ACTIVITY_TYPE.QIZ:
                if (activityModelInfo.isHasEvent()) {
                    CommonUtils.launchPaper(mContext, activityModelInfo.getId(), activityModelInfo.getBrandPaperId());
                } else {
                    ToastUtil.showToast("不可以再次参加活动");
                }
                break;
            default:
                break;
        }
    }

    //启动消息类界面
    @OnClick(R.id.right_ib)
    protected void launchMessageActivity() {
        // Called from the binding in HomeFragment$$ViewBinder when the top-right button is
        // clicked.
        launch(MessageActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_code_ll: //扫码记录
                launch(ScanListActivity.class);
                break;
            case R.id.brand_product_ll:  //品牌商品
                launch(BrandProductActivity.class);
                break;
            case R.id.prize_qiz_ll:  //奖品沾答
                launch(AnswerActivity.class);
                break;
            case R.id.daily_sign_ll:  //连续签到
                launch(DailySignActivity.class);
                break;
            default:
                break;
        }
    }

    //刷新当前可见的活动界面
    public void updateVisibleItem(ListView activity_lv, ActivityAdapter activityAdapter) {
        // getChildAt takes an index among on-screen children, so a list position is converted by
        // subtracting firstVisiblePosition. A list position is converted to an adapter index by
        // subtracting one for the header.
        int firstVisiblePosition = activity_lv.getFirstVisiblePosition();
        int lastVisiblePosition = activity_lv.getLastVisiblePosition();
        View view;
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            view = activity_lv.getChildAt(i - firstVisiblePosition);
            // The header's tag is not a holder, so only scan and quiz cards reach getItem(i - 1).
            if (view.getTag() instanceof ActivityAdapter.ScanViewHolder) {
                ActivityAdapter.ScanViewHolder scanViewHolder = (ActivityAdapter.ScanViewHolder) view.getTag();
                // DateUtil.isUpdate decides whether the card's end time needs its text redrawn;
                // only then is the remaining time written.
                if (DateUtil.isUpdate(activityAdapter.getItem(i - 1).getEndTime())) {
                    scanViewHolder.count_down_tv.setText(DateUtil.getRemainTime(activityAdapter.getItem(i - 1).getEndTime()));  //刷新界面上卡片中的倒数小时
                }
            }
            if (view.getTag() instanceof ActivityAdapter.QizViewHolder) {
                ActivityAdapter.QizViewHolder qizViewHolder = (ActivityAdapter.QizViewHolder) view.getTag();
                if (DateUtil.isUpdate(activityAdapter.getItem(i - 1).getEndTime())) {
                    qizViewHolder.count_down_tv.setText(DateUtil.getRemainTime(activityAdapter.getItem(i - 1).getEndTime()));
                }
            }
        }
    }

    private class refreshTask implements Runnable {
        @Override
        public void run() {
            Message message = Message.obtain();
            // No case in mHandler handles REFRESH, so this hourly message currently has no effect.
            message.what = Constant.TASK.REFRESH;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Posts COUNTDOWN each second so the handler refreshes the visible countdowns on the UI
     * thread.
     */
    private class countDownTask implements Runnable {
        @Override
        public void run() {
            Message message = Message.obtain();
            message.what = Constant.TASK.COUNTDOWN;
            mHandler.sendMessage(message);
        }
    }

    //展示介绍界面
    public void showIntro(View view, String id, String text, FocusGravity focusGravity) {
        // Text variant of the intro overlay. The id passed as the usage id comes back to
        // onUserClicked, which picks the next step.
        new MaterialIntroView
                .Builder((Activity) mContext)
                .enableDotAnimation(false)
                .setFocusGravity(focusGravity)
                .setFocusType(Focus.MINIMUM)
                .setDelayMillis(50)
                .enableFadeAnimation(true)
                .performClick(false)
                .setInfoText(text)
                .setTarget(view)
                .dismissOnTouch(true)
                .setListener(this)
                .setUsageId(id)
                .show();
    }

    //显示引导图
    public void showIntro(View view, String id, int bg_guide, FocusGravity focusGravity) {
        // Image variant used by the home tour: a guide background, 10 dp of padding around the
        // target, and no fade.
        new MaterialIntroView.Builder((Activity) mContext)
                .enableDotAnimation(false)
                .setLayout_background(bg_guide)
                .setFocusGravity(focusGravity)
                .setFocusType(Focus.MINIMUM)
                .setTargetPadding(DensityUtil.dip2px(mContext, 10))
                .enableFadeAnimation(false)
                .performClick(false)
                .setTarget(view)
                .dismissOnTouch(true)
                .setListener(this)
                .setUsageId(id)
                .show();
    }

    private void initMockView() {
        // Starts the tour on the scan shortcut's first child; each dismissal continues in
        // onUserClicked.
        showIntro(scan_code_ll.getChildAt(0), "home_scanIntroView", R.mipmap.bg_home_tip1, FocusGravity.CENTER);
    }

    @Override
    public void onUserClicked(String materialIntroViewId) {
        // Each step shows the next intro only if the cached counter matches, then advances it
        // (0→1→2→3→4). A step already passed is therefore never shown again, and the case strings
        // must match the ids given to showIntro.
        switch (materialIntroViewId) {
            case "home_scanIntroView":
                if (Cache.getScvNum() == 0) {
                    showIntro(brand_product_ll.getChildAt(0), "home_brandIntroView", R.mipmap.bg_home_tip2, FocusGravity.CENTER);
                    Cache.setScvNum(1);
                }
                break;
            case "home_brandIntroView":
                if (Cache.getScvNum() == 1) {
                    showIntro(prize_qiz_ll.getChildAt(0), "home_qizIntroView", R.mipmap.bg_home_tip3, FocusGravity.CENTER);
                    Cache.setScvNum(2);
                }
                break;
            case "home_qizIntroView":
                if (Cache.getScvNum() == 2) {
                    showIntro(daily_sign_ll.getChildAt(0), "home_signIntroView", R.mipmap.bg_home_tip4, FocusGravity.CENTER);
                    Cache.setScvNum(3);
                }
                break;
            case "home_signIntroView":
                if (Cache.getScvNum() == 3) {
                    Cache.setScvNum(4);
                }
                break;
        }
    }

    private class broadTask implements Runnable {
        @Override
        public void run() {
            // Posts BROAD every four seconds; the handler decides whether the banner actually
            // moves.
            Message message = Message.obtain();
            message.what = Constant.TASK.BROAD;
            mHandler.sendMessage(message);
        }
    }
}
