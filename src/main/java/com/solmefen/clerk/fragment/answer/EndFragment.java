/*
 * Shows the signed-in user's finished answering events, requested with status 3 in pages of limit
 * rows. Unlike the in-progress list, fetching starts in onResume. Each onResume resets offset to
 * 0, so the first response rebuilds the adapter every time the page becomes visible. onLoadMore
 * then appends further pages using the shared offset. Rows here get no click listener.
 */
package com.solmefen.clerk.fragment.answer;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.umeng.analytics.MobclickAgent;
import com.solmefen.clerk.R;
import com.solmefen.clerk.adapter.AnswerEndFragmentAdapter;
import com.solmefen.clerk.base.BaseFragment;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.AnswerList;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.view.LoadMoreListView;

import java.util.List;

/**
 * 答题结束fragment
 */
public class EndFragment extends BaseFragment  implements LoadMoreListView.OnLoadListener{
    @Bind(R.id.as_end_lv)
    protected LoadMoreListView listView;
    private int limit = 10;
    /**
     * Position of the next page's first row; it grows by limit only after a full page.
     */
    private int offset = 0;
    private AnswerEndFragmentAdapter answerEndFragmentAdapter;
    private Intent intent;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_answer_emd;
    }

    @Override
    protected void initView(View contentView) {

    }

    @Override
    protected void initData() {
        // Only prepares the list here; onResume sends the first request.
        listView.setLoadable(true);
        listView.setOnLoadListener(this);
        listView.setAdapter(null);
    }

    private void getAnswerInfo() {
        OkHttpClientManager.getInstance().getAnsweringList(Cache.getUserId(), 3, limit, offset, new YDDNetworkListener<List<AnswerList>>() {
            @Override
            public void onSuccess(RemoteReturnData<List<AnswerList>> data) {
                List<AnswerList> list = data.getResult();
                // The view may already be unbound when the answer arrives; onResume asks again.
                if (listView == null) {
                    return;
                }
                if (list != null && list.size() > 0) {
                    // An offset of 0 means a fresh load from onResume, so the adapter is replaced
                    // rather than appended to.
                    if (offset == 0) {
                        answerEndFragmentAdapter = new AnswerEndFragmentAdapter(getActivity(), list);
                        listView.setAdapter(answerEndFragmentAdapter);
                    } else {
                        answerEndFragmentAdapter.addItems(list);
                    }
                    // Example: a full page of 10 moves offset from 0 to 10 for the next load-more;
                    // a shorter page turns loading off.
                    if (list.size() < limit) {
                        listView.setLoadable(false);
                    } else {
                        offset += limit;
                        listView.setLoadable(true);
                    }
                } else {
                    listView.setLoadable(false);
                }
            }

            @Override
            public void onFailure(String reason) {
                ToastUtil.showToast(reason);
            }

            @Override
            public void onFinished() {
                // The null check covers a view that has been unbound before the request finishes.
                if (listView != null) listView.onLoadMoreComplete();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("已结束答题");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("已结束答题");
        // Reset before fetching, so each return to the page reloads from the first row.
        offset = 0;
        getAnswerInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onLoadMore() {
        getAnswerInfo();
    }

}
