/*
 * Adds no behaviour of its own: the constructor passes the context and list straight to
 * UnbeginFragmentAdapter.
 */
package com.solmefen.clerk.adapter;

import android.content.Context;

import com.solmefen.clerk.models.AnswerList;

import java.util.List;

/**
 * 已结束的答题活动：与未开始的行同样显示（灰色底）
 */
public class AnswerEndFragmentAdapter extends UnbeginFragmentAdapter {

    public AnswerEndFragmentAdapter(Context context, List<AnswerList> dataList) {
        super(context, dataList);
    }
}
