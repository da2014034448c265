/*
 * Runs the first-launch guide: three full-screen images in a ViewPager, with a start button shown
 * only on the last page. Tapping the button records that the guide was seen. With no cached
 * password it opens the login screen; otherwise it logs in with the cached phone number or user id
 * and opens the main screen. A failed login also falls back to the login screen, and each path
 * finishes this activity so back does not return to the guide.
 */
package com.solmefen.clerk.activity.setting;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.base.MainActivity;
import com.solmefen.clerk.adapter.GuidePageAdapter;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.PersonalInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.encryptor.MD5;
import com.solmefen.clerk.utils.system.MiscUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @Bind(R.id.guide_vp)
    protected ViewPager vp_guide;
    private List<View> imageViews;
    @Bind(R.id.guide_btn)
    protected Button guide_btn;

    /**
     * Drawables for the pages in display order. The page count and the last-page index checked in
     * onPageSelected both follow from these three entries.
     */
    private static final int[] image = {
            R.mipmap.ic_guide_bg_1,
            R.mipmap.ic_guide_bg_2,
            R.mipmap.ic_guide_bg_3,
    };

    @Override
    protected String setActionBarTitle() {
        return "引导页";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_guidepage;
    }

    @Override
    protected void initView() {
        // Each image gets its own ImageView, stretched with FIT_XY to fill the page, and the
        // adapter receives the views in array order.
        imageViews = new ArrayList<>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < image.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(mParams);
            iv.setImageResource(image[i]);
            imageViews.add(iv);
        }


        vp_guide.setAdapter(new GuidePageAdapter(imageViews));
        vp_guide.setCurrentItem(0);
        vp_guide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the last of the three pages, and swiping back from it hides the
                // button again. The listener is attached after setCurrentItem(0), so the first
                // page never passes through here and the button keeps its layout visibility until
                // the first swipe.
                if (position == 2) {
                    guide_btn.setVisibility(View.VISIBLE);
                } else {
                    guide_btn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean backButtonIsVisible() {
        return false;
    }

    @OnClick(R.id.guide_btn)
    protected void begin() {
        // The flag is written before any navigation, so the guide counts as seen even if the login
        // later fails.
        Cache.setShowGuidePage("no");
        Log.e("isshowset", Cache.getShowGuidePage());
        String pwd = Cache.getPassword();
        MD5.md5(MiscUtils.getSerialNumber(mContext));

        // Without a cached password no automatic login is attempted.
        if (StringUtils.isEmpty(pwd)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            // The phone number is preferred as the account, and the cached uid is used only when
            // the phone is empty.
            OkHttpClientManager.getInstance().login(StringUtils.notEmpty(Cache.getPhone()) ? Cache.getPhone() : Cache.getUid(), pwd, new YDDNetworkListener<PersonalInfo>() {
                @Override
                public void onSuccess(RemoteReturnData<PersonalInfo> data) {
                    PersonalInfo personInfo = data.getResult();

                    // The user id and full profile are cached, and the analytics profile is signed
                    // in, before the main screen starts.
                    Cache.setUserId(personInfo.getUserId());

                    Cache.setPersonalInfo(personInfo);
                    MobclickAgent.onProfileSignIn(personInfo.getId());
                    Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                }

                @Override
                public void onFailure(String reason) {
                    Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFinished() {

                }
            });
        }

    }
}
