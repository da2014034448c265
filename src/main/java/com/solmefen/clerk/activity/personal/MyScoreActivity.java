/*
 * Shows the user's points: a list header holds the balance, total and per-category counts, and
 * below it a paged list of point records. initView inflates the header and attaches it before the
 * adapter; initData then fires three independent asynchronous requests, each writing its own
 * views. Paging state (offset, limit) is shared between getMyscorelogList and onLoadMore: each
 * successful page sets offset to the adapter's count, and a page shorter than limit turns further
 * loading off. The action-bar icon and the exchange button open the history and exchange screens.
 */
package com.solmefen.clerk.activity.personal;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.money.ScoreExchangeActivity;
import com.solmefen.clerk.adapter.MyScoreAdapter;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.MyScoreList;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.models.ScoreInfo;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.view.LoadMoreListView;

import java.util.List;

/**
 * 积分列表界面.
 */
public class MyScoreActivity extends BaseActivity implements LoadMoreListView.OnLoadListener{
	@Bind(R.id.right_sec_ib)
	protected ImageButton rightTV;
	@Bind(R.id.score_lv)
	protected LoadMoreListView scoreLv;
	@Bind(R.id.empty_view)
	TextView empty_tv;
	@Bind(R.id.empty_ll)
	LinearLayout ll_emptyt;
	@Bind(R.id.change_score)
	Button changeScore;

	/**
	 * Inflated with a null parent, because the list adds it as a header rather than as a child of
	 * the activity's layout.
	 */
	private View headeView;
	/**
	 * Filled only by the callbacks of getMyscore and getMyscoreType; a null result leaves them as
	 * the layout set them.
	 */
	protected TextView userNameTitle, userScore, userTotalScore, userScanScore, userAnswerScore, userInviteScore, userLoginScore;
	private MyScoreAdapter myScoreAdapter;
	/**
	 * Holds only the most recently received page, not the whole list.
	 */
	private List<MyScoreList> myScoreList;
	/**
	 * Recomputed from the adapter's count after each page. For example, pages of 10 and 10 give
	 * offset 20 for the third request.
	 */
	private int offset = 0;
	/**
	 * Page size; a returned page smaller than this means the server has no more records.
	 */
	private int limit = 10 ;

	@Override
	protected int setLayoutId() {
		return R.layout.activity_myscore;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void initView() {
		// Must run first so headeView exists when addHeaderView is called below.
		initHeaderView();
		// 积分记录
		rightTV.setImageDrawable(getResources().getDrawable(R.mipmap.ic_score_histore));
		// Padding values are raw pixels, not dp.
		rightTV.setPadding(0, 20, 15, 20);
		rightTV.setVisibility(View.VISIBLE);

		scoreLv.setLoadable(true);
		scoreLv.setOnLoadListener(this);
		myScoreAdapter = new MyScoreAdapter(this);
		// Added before setAdapter; older ListView versions reject addHeaderView once an adapter is
		// set.
		scoreLv.addHeaderView(headeView);
		scoreLv.setAdapter(myScoreAdapter);
	}

	private void initHeaderView() {
		headeView = LayoutInflater.from(this).inflate(R.layout.layout_myscore_lv_header, null);
		userNameTitle = (TextView) headeView.findViewById(R.id.user_name_title);
		userScore = (TextView) headeView.findViewById(R.id.user_score);
		userTotalScore = (TextView) headeView.findViewById(R.id.user_total_score);
		userScanScore = (TextView) headeView.findViewById(R.id.user_scan_score);
		userAnswerScore = (TextView) headeView.findViewById(R.id.user_answer_score);
		userInviteScore = (TextView) headeView.findViewById(R.id.user_invite_score);
		userLoginScore = (TextView) headeView.findViewById(R.id.user_login_score);
	}

	@Override
	protected void initData() {
		// The three requests are not chained, so their callbacks can arrive in any order; each
		// touches different views, so order does not matter.
		getMyscore();
		getMyscoreType();
		getMyscorelogList();
	}

	@Override
	protected String setActionBarTitle() {
		return "积分";
	}

	@Override
	protected boolean backButtonIsVisible() {
		return true;
	}

	// 获取用户总积分
	private void getMyscore() {
		OkHttpClientManager.getInstance().getMyScore(Cache.getUserId(), new YDDNetworkListener<ScoreInfo>() {
			@Override
			public void onSuccess(RemoteReturnData<ScoreInfo> data) {
				ScoreInfo scoreInfo = data.getResult();
				if (scoreInfo != null) {
					// Numbers go through formatNumber as strings, unlike the category counts,
					// which are shown raw.
					userScore.setText(StringUtils.formatNumber(String.valueOf(scoreInfo.getScore())));
					userTotalScore.setText(StringUtils.formatNumber(String.valueOf(scoreInfo.getTotalScore())));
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

	// 获取用户积分分类
	private void getMyscoreType() {
		OkHttpClientManager.getInstance().getMyScoreType(Cache.getUserId(), new YDDNetworkListener<ScoreInfo>() {
			@Override
			public void onSuccess(RemoteReturnData<ScoreInfo> data) {
				ScoreInfo scoreInfo = data.getResult();
				if (scoreInfo != null) {
					userScanScore.setText(String.valueOf(scoreInfo.getSweepNumber()));
					userAnswerScore.setText(String.valueOf(scoreInfo.getAnswerNumber()));
					userInviteScore.setText(String.valueOf(scoreInfo.getInviteNumber()));
					userLoginScore.setText(String.valueOf(scoreInfo.getSignNumber()));
				}
			}

			@Override
			public void onFailure(String reason) {
				// A failed category request is reported to the user; a failed total-score request
				// is silent.
				ToastUtil.showToast(reason);
			}

			@Override
			public void onFinished() {
			}
		});
	}

	// 获取用户积分列表
	private void getMyscorelogList() {
		// The request asks for limit records from offset, the count already shown.
		OkHttpClientManager.getInstance().getMyScorelogList(Cache.getUserId(), limit, offset, new YDDNetworkListener<List<MyScoreList>>() {
			@Override
			public void onSuccess(RemoteReturnData<List<MyScoreList>> data) {
				if (data.getResult() != null){
					myScoreList = data.getResult() ;
					// The adapter count tells a first page from a later one; the header view is
					// not an adapter item, so it does not count.
					if (myScoreAdapter.getCount() > 0) {
						myScoreAdapter.addItems(myScoreList);
						scoreLv.onLoadMoreComplete();
					} else {
						myScoreAdapter.setItems(myScoreList);
						// An empty first page shows the empty text, as a null one does.
						if (myScoreList.isEmpty()) {
							empty_tv.setVisibility(View.VISIBLE);
						}
					}
					// Example: a first page of 10 gives offset 10; a second page of 4 gives offset
					// 14, and since 4 < 10 loading is turned off.
					offset = myScoreAdapter.getCount() ;

					if (myScoreList.size() < limit) {
						// 积分记录少于limit个时 上拉加载更多设为不可用
						scoreLv.setLoadable(false);
					} else {
						scoreLv.setLoadable(true);
						scoreLv.onLoadMoreComplete();
					}
				}else {
					// A null result is treated as no records at all: empty text shown and paging
					// stopped.
					empty_tv.setVisibility(View.VISIBLE);
					scoreLv.setLoadable(false);
				}
			}

			@Override
			public void onFailure(String reason) {
				// Loading is switched off on failure, so scrolling to the bottom does not retry
				// the same offset.
				scoreLv.setLoadable(false);
			}

			@Override
			public void onFinished() {
				// Clears the bottom loading indicator whichever way the request ended.
				scoreLv.onLoadMoreComplete();
			}
		});
	}

	@Override
	public void onLoadMore() {
				// Called by the list when the user reaches the bottom while loading is enabled;
				// reuses the current offset to fetch the next page.
				getMyscorelogList();
	}

	/**
	 * The click is wired by the generated binder, which calls this through its debouncing
	 * listener.
	 */
	@OnClick(R.id.right_sec_ib)
	protected void StartHistory(){
		// 历史记录
		launch(ExChangeHistoryActivity.class);
	}

	@OnClick(R.id.change_score)
	protected void StartExchange(){
		launch(ScoreExchangeActivity.class);
	}
}
