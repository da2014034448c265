/*
 * Switches the four bottom tabs by hiding and showing fragments instead of replacing them, so each
 * page keeps its state once created. initView registers this activity as the RadioGroup listener
 * and checks the home tab, which runs onCheckedChanged and adds the first page. TAB_IDS and tabs
 * must stay in the same order, because the loop pairs them by index.
 */
package com.solmefen.clerk.activity.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.solmefen.clerk.R;
import com.solmefen.clerk.base.BottomActivity;
import com.solmefen.clerk.fragment.main.HomeFragment;
import com.solmefen.clerk.fragment.main.InformationFragment;
import com.solmefen.clerk.fragment.main.PersonalFragment;
import com.solmefen.clerk.fragment.main.WealthFragment;
import com.solmefen.clerk.utils.base.ActivityManagerUtils;

/**
 * 主界面：底部四个标签（首页、资讯、赚大钱、我的），每个标签一个页面，首次选中时加入
 */
public class MainActivity extends BottomActivity implements RadioGroup.OnCheckedChangeListener {

    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_information, R.id.tab_wealth, R.id.tab_personal};

    private final Fragment[] tabs = {new HomeFragment(), new InformationFragment(), new WealthFragment(), new PersonalFragment()};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        RadioGroup tabBar = (RadioGroup) findViewById(R.id.main_tabs);
        tabBar.setOnCheckedChangeListener(this);
        tabBar.check(R.id.tab_home);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: choosing tab_wealth while only home is added adds and shows index 2 and hides
        // index 0. Indexes 1 and 3 are left untouched because they were never added.
        for (int i = 0; i < tabs.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                if (!tabs[i].isAdded()) {
                    transaction.add(R.id.main_content, tabs[i]);
                }
                transaction.show(tabs[i]);
            } else if (tabs[i].isAdded()) {
                transaction.hide(tabs[i]);
            }
        }
        transaction.commit();
        // the check can be told twice; the second must see the page added
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * 返回键退出应用
     */
    @Override
    public void onBackPressed() {
        // Super is not called, so back never pops fragments or finishes only this screen.
        ActivityManagerUtils.create().finishAllActivity();
    }
}
