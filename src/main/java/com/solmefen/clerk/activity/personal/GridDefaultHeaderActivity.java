/*
 * Shows a grid built from Constant.header_arr and hands the tapped position back to the calling
 * activity. BaseActivity uses the overridden hooks for layout, title and back button. initView
 * builds the adapter over the array and makes this activity the grid's click listener. onItemClick
 * then ends the screen with the result.
 */
package com.solmefen.clerk.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.solmefen.clerk.R;
import com.solmefen.clerk.adapter.DefaultHeaderGridAdapter;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.config.Constant;

import java.util.Arrays;

public class GridDefaultHeaderActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.default_header_gv)
    protected GridView default_header_gv;

    protected DefaultHeaderGridAdapter defaultHeaderGridAdapter;

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @Override
    protected String setActionBarTitle() {
        return "选择头像";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_grid_default_header;
    }

    @Override
    protected void initView() {
        // Arrays.asList gives a fixed-size list over the array in its own order, so no copy of the
        // header entries is kept here.
        defaultHeaderGridAdapter = new DefaultHeaderGridAdapter(this, Arrays.asList(Constant.header_arr));
        default_header_gv.setAdapter(defaultHeaderGridAdapter);
        // Without this listener, taps never reach onItemClick and the caller gets no result.
        default_header_gv.setOnItemClickListener(this);

    }

    /**
     * Nothing to load; the grid's data comes wholly from the constant array set in initView.
     */
    @Override
    protected void initData() {

    }

    /**
     * Returns the tapped position under "default_num" with RESULT_GET_DEFAULT_HEADER; the caller
     * must read that key and code to apply the choice.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("default_num", position);
        setResult(Constant.Result.RESULT_GET_DEFAULT_HEADER, intent);
        finish();
    }
}
