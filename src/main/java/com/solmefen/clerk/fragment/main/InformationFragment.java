/*
 * Shows a tabbed pager of information categories loaded from the network, plus a popup grid for
 * jumping straight to any category. initData fetches the categories and prepends an extra first
 * entry. That one list feeds the pager adapter and, on each tab_more click, a new popup grid
 * adapter, so a grid position equals a pager page. selectPosition is the shared cursor: the pager
 * listener and grid clicks write it, and the popup reads it to highlight the current category. The
 * first onResume of an instance also shows an intro overlay on the tab_more button.
 */
package com.solmefen.clerk.fragment.main;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.OnClick;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.umeng.analytics.MobclickAgent;
import com.solmefen.clerk.R;
import com.solmefen.clerk.adapter.HealthPopAdapter;
import com.solmefen.clerk.adapter.MyPagerAdapter;
import com.solmefen.clerk.base.BaseFragment;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.CategoryInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.view.PagerSlidingTabStrip;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class InformationFragment extends BaseFragment{

    /**
     * the title in action bar
     */
    protected TextView action_bar_title;

    /**
     * VIEWPAGER->FRAGMENT 实现每个TAB
     */
    protected ViewPager mPage;

    /**
     * 资讯栏的tab
     */
    protected PagerSlidingTabStrip mTab;

    /**
     * 选择的资讯tab
     */
    private int parentId;

    /**
     * 扩展的资讯tab
     */
    private HealthPopAdapter mHealthPopAdapter;

    /**
     * 资讯消息对象
     */
    private List<CategoryInfo> healthInfo;

    /**
     * 管理资讯的popwindow
     */
    private PopupWindow popupWindow;

    /**
     * 选择tab的id
     */
    private int selectPosition = 0;

    /**
     * 管理tab的按钮
     */
    protected LinearLayout pop_view;

    protected ImageView tab_iv;

    /**
     * Cleared after the first onResume, so later resumes of the same instance skip the intro.
     */
    private boolean isShow = true;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initView(View contentView) {
        action_bar_title = (TextView) contentView.findViewById(R.id.action_bar_title);
        mTab = (PagerSlidingTabStrip) contentView.findViewById(R.id.tabs);
        mPage = (ViewPager) contentView.findViewById(R.id.pager);
        pop_view = (LinearLayout) contentView.findViewById(R.id.action_bar_ll);
        tab_iv = (ImageView) contentView.findViewById(R.id.tab_more);
        action_bar_title.setText("资讯");
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby categories does not rebuild their fragments.
        mPage.setOffscreenPageLimit(3);
        mPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps selectPosition in step with swipes and tab taps, so the popup highlights
                // the page actually shown.
                selectPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {
        getTop();
    }


    /**
     * 获取资讯分类信息
     */
    private void getTop() {
        getNetwork().getInforCategory(Cache.getUserId(), new YDDNetworkListener<List<CategoryInfo>>() {
            @Override
            public void onSuccess(RemoteReturnData<List<CategoryInfo>> data) {
                // healthInfo stays null until this succeeds, and select_tab does nothing while it
                // is null; a null result also leaves the pager without an adapter.
                healthInfo = data.getResult();
                if (healthInfo != null) {
                    CategoryInfo categoryInfo = new CategoryInfo(0, "全部");
                    // Inserting at index 0 shifts the server categories by one: three returned
                    // categories become pages 0 to 3, with the added entry first. The popup grid
                    // uses this same list, so its positions still line up with the pages.
                    healthInfo.add(0,categoryInfo);
                    mPage.setAdapter(new MyPagerAdapter(getChildFragmentManager(), healthInfo));
                    mTab.setViewPager(mPage);
                    mPage.setCurrentItem(0);

                }
            }

            @Override
            public void onFailure(String reason) {
                ToastUtil.showToast(reason);
            }

            @Override
            public void onFinished() {
                closeNetDialog();
            }
        });

    }

    @OnClick(R.id.tab_more)
    protected void select_tab(){
        // A new popup view, adapter and window are built on every click, so nothing from an
        // earlier popup is reused.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_health_popwindow, null);
        ImageView iv = (ImageView) view.findViewById(R.id.more_iv);
        GridView gv = (GridView) view.findViewById(R.id.more_tab);

        // Before the categories arrive, a click only inflates the view and shows nothing.
        if(healthInfo!=null) {
            mHealthPopAdapter = new HealthPopAdapter(getActivity(), healthInfo);
            gv.setAdapter(mHealthPopAdapter);
            // Marks the page shown now; for example, after swiping to page 2 the grid highlights
            // its third cell.
            mHealthPopAdapter.updatePosition(selectPosition);


            // Hides the grid's default selector, so any highlighting comes from the adapter alone.
            gv.setSelector(new ColorDrawable(Color.TRANSPARENT));

            // Full width and height and focusable, so it covers the area below the anchor and the
            // grid can receive the key events handled below.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
            popupWindow.setAnimationStyle(R.style.popwin_anim_style);
            popupWindow.update();
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.business_health_popwindow_bg));

            // Anchored below the action bar layout, so the grid opens under the title row.
            popupWindow.showAsDropDown(pop_view);

            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Setting the page below also fires onPageSelected, which writes the same
                    // position again.
                    selectPosition = position;
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    mPage.setCurrentItem(position);
                }
            });

            // Any key event that reaches the grid, the back key among them, closes the popup;
            // returning false lets the event go on to other handlers.
            gv.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    popupWindow.dismiss();
                    return false;
                }
            });

            // The close icon only dismisses the popup; selectPosition and the current page stay as
            // they were.
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }





    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Not retained, so the fragment and its fields are recreated along with the activity on
        // configuration changes.
        setRetainInstance(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics timing for this page starts here and ends in onPause, so the two calls must
        // stay paired.
        MobclickAgent.onPageStart("资讯");
        if(isShow)
        initMaterialIntroView();
        isShow = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("资讯");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels pending requests tagged "post" when the fragment stops; requests with other tags
        // keep running.
        OkHttpUtils.getInstance().cancelTag("post");
    }

    /**
     * Shows a text tip over the given view after a 200 ms delay; performClick(true) passes a tap
     * on the focus area on to the view itself. mContext must be an Activity, or the cast throws.
     */
    public void showIntro(View view, String id, String text, FocusGravity focusGravity) {
        new MaterialIntroView.Builder(((Activity) mContext))
                .enableDotAnimation(true)
                .setFocusGravity(focusGravity)
                .setFocusType(Focus.MINIMUM)
                .setDelayMillis(200)
                .enableFadeAnimation(true)
                .performClick(true)
                .setInfoText(text)
                .dismissOnTouch(true)
                .setTarget(view)
                .setUsageId(id) //THIS SHOULD BE UNIQUE ID
                .show();
    }

    /**
     * Variant that uses an image resource as the overlay background instead of text, with no delay
     * and no click passed on to the target.
     */
    public void showIntro(View view, String id, int resId, FocusGravity focusGravity) {
        new MaterialIntroView.Builder(((Activity) mContext))
                .enableDotAnimation(false)
                .setLayout_background(resId)
                .setFocusGravity(focusGravity)
                .setFocusType(Focus.MINIMUM)
                .enableFadeAnimation(true)
                .performClick(false)
                .setTarget(view)
                .dismissOnTouch(true)
                .setUsageId(id) //THIS SHOULD BE UNIQUE ID
                .show();
    }


    /**
     * Points the intro at tab_more using the image-resource variant of showIntro.
     */
    private void initMaterialIntroView() {
        showIntro(tab_iv,"infomation_tabIntroView", R.mipmap.bg_information_tip1,FocusGravity.CENTER);
    }
}
