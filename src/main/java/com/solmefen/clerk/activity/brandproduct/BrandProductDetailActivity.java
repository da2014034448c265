/*
 * Shows one brand product: a banner, three tabbed fragment pages and two popups listing the
 * applicable symptoms and people. initData reads the product id extra and, if it is non-empty,
 * requests the product detail. On success the banner is loaded with Glide, both tag lists are
 * stored, the pages are built and the popups are created. The popups open from taps on the two
 * bottom rows or from EventBus events, which reach the activity from its registration in initView
 * until onDestroy. Opening either popup dismisses the other, and both stay null until a detail
 * with non-empty lists arrives, so earlier taps or events do nothing.
 */
package com.solmefen.clerk.activity.brandproduct;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.solmefen.clerk.R;
import com.solmefen.clerk.adapter.BrandProductAdapter;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.event.ApplicationEvent;
import com.solmefen.clerk.event.EventID;
import com.solmefen.clerk.fragment.brandproduct.ActivityFragment;
import com.solmefen.clerk.fragment.brandproduct.ProductFuncFragment;
import com.solmefen.clerk.fragment.brandproduct.UnionFragment;
import com.solmefen.clerk.models.BrandProductInfo;
import com.solmefen.clerk.models.BrandTagInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.popupwindow.ApplicablePeoplePopupWindow;
import com.solmefen.clerk.popupwindow.ApplicableSymptomsPopupWindow;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.utils.glide.GlideImageLoaderUtils;
import com.solmefen.clerk.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BrandProductDetailActivity extends BaseActivity {
    @Bind(R.id.brand_product_ad_iv)
    protected ImageView brand_product_ad_iv;
    @Bind(R.id.brand_product_tabs)
    protected PagerSlidingTabStrip brand_product_tabs;
    @Bind(R.id.activity_vp)
    protected ViewPager activity_vp;
    @Bind(R.id.symptom_ll)
    protected LinearLayout symptom_ll;
    @Bind(R.id.people_ll)
    protected LinearLayout people_ll;
    private List<Fragment> fragments;
    /**
     * Tab titles in page order. initFragment replaces them for product id "3".
     */
    private String[] titles = new String[]{"卖点/活动", "药理药嘱", "联合用药"};
    private String productId;
    private ActivityFragment activityFragment;
    private ProductFuncFragment productFuncFragment;
    private UnionFragment unionFragment;
    /**
     * Both lists start empty and are replaced by the lists in the fetched detail, which may be
     * null.
     */
    private List<BrandTagInfo> applicablePeople = new ArrayList<>();
    private List<BrandTagInfo> applicableSymptoms = new ArrayList<>();
    private ApplicableSymptomsPopupWindow applicableSymptomsPopupWindow = null;
    private ApplicablePeoplePopupWindow applicablePeoplePopupWindow = null;

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @Override
    protected String setActionBarTitle() {
        String productName = getIntent().getStringExtra("productName");
        // Falls back to a fixed title when the launching intent carries no product name.
        if (productName == null) {
            productName = "产品详情";
        }
        return productName;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_brand_product_detail;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initView, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Registered before any data loads, so the popup events can open the popups once those
        // exist.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        productId = getIntent().getStringExtra("BRAND_PRODUCT_ID");
        // Without an id nothing is requested, so the pages and popups are never built.
        if (!StringUtils.isEmpty(productId)) {
            getProdcutDetail();
        }
    }

    private void getProdcutDetail() {
        OkHttpClientManager.getInstance().getProductDetail(productId, new YDDNetworkListener<BrandProductInfo>() {
            @Override
            public void onSuccess(RemoteReturnData<BrandProductInfo> data) {
                BrandProductInfo brandProductInfo = data.getResult();
                if (brandProductInfo != null) {
                    // The cast requires mContext to be an Activity; the same cast is used when the
                    // popups are created.
                    GlideImageLoaderUtils.displayImageInActivity((Activity) mContext, brandProductInfo.getBrandBanner(), brand_product_ad_iv);
                    applicablePeople = brandProductInfo.getApplicablePeople();
                    applicableSymptoms = brandProductInfo.getApplicableSymptoms();
                    initFragment();
                    initBottomPopupWindows();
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

    private void initFragment() {
        fragments = new ArrayList<Fragment>();
        activityFragment = ActivityFragment.newInstance(productId);
        productFuncFragment = ProductFuncFragment.newInstance(productId);
        unionFragment = UnionFragment.newInstance(productId);
        fragments.add(activityFragment);
        fragments.add(productFuncFragment);
        fragments.add(unionFragment);

        // A limit of 1 keeps one page on each side of the current one alive. With three pages,
        // showing the middle page keeps all three.
        activity_vp.setOffscreenPageLimit(1);
        // 此处只针对productId = 3的情况做修改
        if (productId.equals("3")) {
            // Only the labels change here; the three fragments and their order stay the same.
            titles = new String[]{"卖点/活动", "保健食品", "保健功能"};
        }
        // Titles and fragments are matched by index, so the first title labels activityFragment.
        activity_vp.setAdapter(new BrandProductAdapter(mContext, getSupportFragmentManager(), titles, fragments));
        activity_vp.setCurrentItem(0);
        brand_product_tabs.setViewPager(activity_vp);
    }

    private void initBottomPopupWindows() {
        // Both lists must be non-null and non-empty. If either one fails, neither popup is created
        // and both rows open nothing.
        if (applicablePeople != null && applicablePeople.size() != 0 && applicableSymptoms != null && applicableSymptoms.size() != 0) {
            applicablePeoplePopupWindow = new ApplicablePeoplePopupWindow((Activity) mContext, applicablePeople);
            applicableSymptomsPopupWindow = new ApplicableSymptomsPopupWindow((Activity) mContext, applicableSymptoms);
        }
    }

    /**
     * EventBus接收消息
     */
    @Subscribe
    public void onEvent(ApplicationEvent applicationEvent) {
        // Event ids other than the two popup ids are ignored.
        switch (applicationEvent.getMessage_id()) {
            case EventID.POPUP.SYMPTOMS:
                ShowSymptomWindow();
                break;
            case EventID.POPUP.PEOPLE:
                ShowPeopleWindow();
                break;
        }
    }

    @OnClick(R.id.symptom_ll)
    protected void ShowSymptomWindow() {
        // Shows the symptom popup and then dismisses the people popup, so only one of the two is
        // left open.
        if (applicableSymptomsPopupWindow != null) {
            applicableSymptomsPopupWindow.showPopupWindow();
        }
        if (applicablePeoplePopupWindow != null) {
            applicablePeoplePopupWindow.dismiss();
        }
    }

    @OnClick(R.id.people_ll)
    protected void ShowPeopleWindow() {
        // The mirror of ShowSymptomWindow: shows the people popup, then dismisses the symptom
        // popup.
        if (applicablePeoplePopupWindow != null) {
            applicablePeoplePopupWindow.showPopupWindow();
        }
        if (applicableSymptomsPopupWindow != null) {
            applicableSymptomsPopupWindow.dismiss();
        }
    }
}
