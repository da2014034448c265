/*
 * Confirmation screen shown after a store is submitted. The action-bar title depends on whether a
 * non-empty "from" extra was passed. The success button either goes on to DrugStoreInfoActivity or
 * just closes the screen.
 */
package com.solmefen.clerk.activity.personal;

import butterknife.OnClick;

import com.solmefen.clerk.R;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.utils.base.StringUtils;

public class SubmitStoreActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_submit_store;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @Override
    protected String setActionBarTitle() {
        String from = getIntent().getStringExtra("from");
        if (StringUtils.notEmpty(from)) {
            return "申请成功";
        }
        return "添加成功";
    }

    @OnClick(R.id.success_btn)
    protected void sucess() {
        // Only the launch is conditional: a "from" of "12" skips DrugStoreInfoActivity, while null
        // or any other value opens it, and finish() runs in every case.
        if (!"12".equals(getIntent().getStringExtra("from")))
        launch(DrugStoreInfoActivity.class);
        finish();
    }

}
