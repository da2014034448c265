/*
 * Shows one category's articles as a paged list, with an image carousel as the list header when
 * the category has banners. initView builds the list and a header sized from the screen width, and
 * reads the category id and title from the arguments. initData then sends two separate requests:
 * one for the banner and one for the first page of articles. Each later page goes through the same
 * list request, with offset moved forward to the number of rows already loaded. Tapping a row
 * opens the web reader with the article id and its first display image.
 */
package com.solmefen.clerk.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;
import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.personal.InfoBanner;
import com.solmefen.clerk.activity.reader.WebReaderActivity;
import com.solmefen.clerk.adapter.NewsAdapter;
import com.solmefen.clerk.adapter.ProductsPagerAdapter;
import com.solmefen.clerk.base.BaseFragment;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.ArticleCategory;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.glide.GlideImageLoaderUtils;
import com.solmefen.clerk.utils.view.DensityUtil;
import com.solmefen.clerk.view.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */
public class NewsFragment extends BaseFragment implements LoadMoreListView.OnLoadListener{
    /**
     * Drives paging: this fragment is its OnLoadListener, so reaching the end of the list calls
     * onLoadMore, which requests the next page.
     */
    protected LoadMoreListView loadMoreListView;
    protected ViewPager business_vp_tab;
    protected FrameLayout board_fl;
    /**
     * Banner header inflated in initView and added to the list; it is removed again when the
     * banner request returns no items.
     */
    private View viewLL;
    /**
     * Read from the "trainingCategoryId" argument and sent with both the banner request and the
     * list request.
     */
    private int trainingCategoryId;
    private ProductsPagerAdapter mPagerAdapter;
    private List<ImageView> mProductsIVs;
    private NewsAdapter adapter;
    /**
     * Start index of the next page; after each successful page it is set to the adapter's row
     * count, so two full pages of 10 leave it at 20.
     */
    private int offset = 0;
    /**
     * Page size; a page with fewer rows than this ends paging.
     */
    private int limit = 10;
    /**
     * Banner height in pixels, computed once in initView and reused for the header frame, the
     * pager and every banner image.
     */
    private int BoardHeight = 0;
    private List<InfoBanner> infoBanners;
    private List<ArticleCategory> articleCategories;
    /**
     * Page name sent to analytics; an empty title falls back to "资讯".
     */
    private String title;
    protected CirclePageIndicator board_indicator;

    /**
     * The bundle must not be null and should carry "trainingCategoryId" and "title", because
     * initView reads both through getArguments().
     */
    public static Fragment getInstance(Bundle bundle){
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_tab_fragment;
    }

    @Override
    protected void initView(View view) {
        offset = 0;
        limit = 10;
        loadMoreListView = (LoadMoreListView) view.findViewById(R.id.tab_listview);
        // The banner height keeps the design's ratio to the screen width, e.g. a 1080 px wide
        // screen gives 1080*210/720 = 315 px.
        BoardHeight = DensityUtil.getScreenWidth(getActivity())*Constant.Screen.DEFAULT_AD_news_HEIGHT/Constant.Screen.DEFAULT_WITDH;
        // Inflated with a null parent, so the XML root's layout params are ignored; the explicit
        // heights set below fix the banner size instead.
        viewLL = LayoutInflater.from(getActivity()).inflate(R.layout.layout_news_banner, null);
        board_fl = (FrameLayout) viewLL.findViewById(R.id.board_fl);
        business_vp_tab = (ViewPager) viewLL.findViewById(R.id.boarder_vp);
        // Each params class is chosen to match the type of the view's parent container, which is
        // what Android requires.
        board_fl.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, BoardHeight));
        business_vp_tab.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, BoardHeight));
        trainingCategoryId = getArguments().getInt("trainingCategoryId");
        board_indicator  = (CirclePageIndicator)viewLL.findViewById(R.id.board_indicator);
        title = getArguments().getString("title");

        loadMoreListView.setFirstLoadable(true);
        loadMoreListView.setOnLoadListener(this);
        // The header is added before setAdapter, which older ListView versions require; it also
        // takes list position 0, which the click handler later subtracts.
        loadMoreListView.addHeaderView(viewLL);
        adapter = new NewsAdapter(getActivity());
        loadMoreListView.setAdapter(adapter);
        loadMoreListView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void initData() {
        initBanner();
        initNewsList();
    }
    /**
     * Builds one ImageView per banner, all sharing one full-width, BoardHeight-tall params object,
     * then binds them to the pager and the indicator. A null or empty result removes the header,
     * so the list starts with the first article. A failure leaves the header in place with no
     * pages.
     */
    private void initBanner(){
        OkHttpClientManager.getInstance().getInforBanner(Cache.getUserId(), trainingCategoryId, new YDDNetworkListener<List<InfoBanner>>() {
            @Override
            public void onSuccess(RemoteReturnData<List<InfoBanner>> data) {
                infoBanners = data.getResult();
                if (infoBanners != null) {
                    if (infoBanners.size()> 0) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.FILL_PARENT, BoardHeight);
                        mProductsIVs = new ArrayList<>();
                        for (InfoBanner info : infoBanners) {
                            ImageView imageView = new ImageView(getActivity());
                            // The default background shows until Glide has loaded the image, and
                            // keeps showing if the load fails.
                            imageView.setBackgroundResource(R.mipmap.bg_home_top_default);
                            GlideImageLoaderUtils.displayImageInActivity(getActivity(),info.getImage(), imageView);
                            imageView.setLayoutParams(params);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);//拉伸铺满显示
                            mProductsIVs.add(imageView);
                        }
                        mPagerAdapter = new ProductsPagerAdapter(mProductsIVs, getActivity(),
                                infoBanners);
                        business_vp_tab.setAdapter(mPagerAdapter);
                        // The indicator reads its page count from the pager's adapter, so it is
                        // bound only after setAdapter; CirclePageIndicator rejects a pager that
                        // has no adapter.
                        board_indicator.setViewPager(business_vp_tab);
                        board_indicator.setSnap(true);
                    }else{
                        loadMoreListView.removeHeaderView(viewLL);
                    }
                }else{
                    loadMoreListView.removeHeaderView(viewLL);
                }
            }

            @Override
            public void onFailure(String fail) {

            }

            @Override
            public void onFinished() {
                closeNetDialog();
            }
        });
    }
    /**
     * Fetches one page of articles starting at offset; it serves both the first load and every
     * load-more. On success, an empty adapter receives the rows as its whole content, and a
     * non-empty one has them appended. Then offset is moved to the new row count, and the size of
     * the page decides whether more can be loaded.
     */
    private void initNewsList(){
        OkHttpClientManager.getInstance().getBusinessCategorylist(Cache.getUserId(),
                trainingCategoryId, 1, offset, limit, "DESC",
                new YDDNetworkListener<List<ArticleCategory>>() {
                    @Override
                    public void onSuccess(RemoteReturnData<List<ArticleCategory>> data) {
                        articleCategories = data.getResult();
                        if (articleCategories != null && loadMoreListView != null) {
                            // Whether the page replaces or extends the content depends only on the
                            // adapter's current count: the first page replaces, and later pages
                            // append.
                            if (adapter.getCount() > 0) {
                                adapter.addItems(articleCategories);
                                loadMoreListView.onLoadMoreComplete();
                            } else {
                                adapter.setItems(articleCategories);
                            }
                            // Example: a first page of 10 gives offset 10; a next page of 4 raises
                            // it to 14, and because 4 < 10 loading is switched off.
                            offset = adapter.getCount();
                            if (articleCategories.size() < limit) {
                                loadMoreListView.setLoadable(false);
                            } else {
                                loadMoreListView.setLoadable(true);
                                loadMoreListView.onLoadMoreComplete();
                            }
                        } else {
                            // A null result switches off further loading.
                            loadMoreListView.setLoadable(false);
                        }
                    }

                    @Override
                    public void onFailure(String fail) {
                        closeNetDialog();
                    }

                    @Override
                    public void onFinished() {
                        if (loadMoreListView != null) {
                            loadMoreListView.onLoadMoreComplete();
                            closeNetDialog();
                        }
                    }
                });
    }
    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same name, so each visible period is
        // counted as one page view.
        MobclickAgent.onPageStart(StringUtils.isEmpty(title) ? "资讯" : title);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(StringUtils.isEmpty(title) ? "资讯" : title);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels every pending OkHttpUtils request tagged "post" once the fragment stops.
        OkHttpUtils.getInstance().cancelTag("post");
    }

    @Override
    public void onLoadMore() {
        initNewsList();
    }
    private AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position skips the banner header when there is one; the article's first display
            // image, if it has one, is sent on as "ImageUrl".
            intent = new Intent(getActivity(),
                    WebReaderActivity.class);
            // The same header-adjusted position picks the item for both the id and the images.
            Bundle bundle = new Bundle();
            bundle.putInt("id", adapter.getItem(position - loadMoreListView.getHeaderViewsCount()).getId());
            // The display images arrive as a JSON array string, and the TypeToken keeps its
            // generic type so Gson yields a List<String>; a null string makes Gson return null.
            List<String> images = new Gson().<List<String>>fromJson(adapter.getItem(position - loadMoreListView.getHeaderViewsCount()).getAppDisplayImages(), new TypeToken<List<String>>() {
            }.getType());
            bundle.putString("ImageUrl", images == null || images.isEmpty() ? null : images.get(0));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

}
