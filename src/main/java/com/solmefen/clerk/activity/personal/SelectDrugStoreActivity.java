/*
 * Finds pharmacies near the user with the AMap POI search. initView registers a receiver for the
 * "LOCATED" broadcast and starts location; when it arrives, the receiver stores the point and city
 * and runs the first search. Every text edit, search tap or load-more calls searchAroundStore with
 * the current keyword and currentPage. onPoiSearched accepts only the answer to the latest query,
 * replacing the list on page 0 and appending later pages. Tapping a row opens a confirmation
 * screen with that store and closes this one.
 */
package com.solmefen.clerk.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.solmefen.clerk.R;
import com.solmefen.clerk.adapter.DrugStoreListAdapter;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.base.ClerkApplication;
import com.solmefen.clerk.config.Variable;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.view.LoadMoreListView;

import java.util.List;

/**
 * 周边药店检索界面.
 */
public class SelectDrugStoreActivity extends BaseActivity implements
		PoiSearch.OnPoiSearchListener, LoadMoreListView.OnLoadListener {

	@Bind(R.id.around_store)
	protected LoadMoreListView loadMoreListView;
	@Bind(R.id.editText)
	protected EditText editText;
	@Bind(R.id.searchiv)
	protected ImageView searchiv;
	@Bind(R.id.search_delete)
	protected ImageView search_delete;

	/**
	 * drugStoreListAdapter holds the rows shown; it is recreated for every first page.
	 */
	private DrugStoreListAdapter drugStoreListAdapter,PoiAdapter;
	private List<PoiItem> poiItems;
	private PoiSearch poiSearch;
	private PoiResult poiResult;
	/**
	 * The search keyword; it starts as a default value and is replaced by the trimmed
	 * input.
	 */
	private String keyword = "药店",itemTypes = "所有poi", deepType = "";
	/**
	 * currentPage is zero-based: reset to 0 for a new keyword, raised by onLoadMore, lowered again
	 * when a page fails.
	 */
	private int searchType = 0, tsearchType = 0, currentPage = 0;
	/**
	 * Stays null until location succeeds; searches asked for before then send nothing.
	 */
	private LatLonPoint lp;
	private String city;
	/**
	 * The latest query; answers to any earlier query fail the equals check and are dropped.
	 */
	private PoiSearch.Query query;

	@Override
	protected int setLayoutId() {
		return R.layout.activity_select_drugstore;
	}

	@Override
	protected void initView() {
		// Registered before location starts so the "LOCATED" broadcast cannot be missed.
		registerReceiver(receiver, new IntentFilter("LOCATED"));
		// The dialog is closed by onPoiSearched or by a failed location in the receiver.
		showNetDialog();
		ClerkApplication.getInstance().startLocation();
		loadMoreListView.setLoadable(true);
		loadMoreListView.setOnLoadListener(this);
		loadMoreListView.setOnItemClickListener(itemClickListener);

		// 输入时搜索
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				keyword = editText.getText().toString().trim();
				if (StringUtils.notEmpty(keyword))
					search_delete.setVisibility(View.VISIBLE);
				else {
					search_delete.setVisibility(View.GONE);
				}
				// Every edit restarts at the first page so old pages are not mixed with new
				// results.
				currentPage = 0;
				searchAroundStore();
			}
		});
	}

	@Override
	protected String setActionBarTitle() {
		return "选择药店";
	}

	@Override
	protected boolean backButtonIsVisible() {
		return true;
	}

	@Override
	protected void initData() {
	}

	private void searchAroundStore() {
		query = new PoiSearch.Query(keyword, "药房", city);
		// The check for fewer than 10 items in onPoiSearched relies on this page size.
		query.setPageSize(10);// 设置每页最多返回多少条poiitem
		query.setPageNum(currentPage);// 设置查询页码
		searchType = tsearchType;
		// No search is sent without a location; the receiver calls this method again once located.
		if (lp != null) {
			poiSearch = new PoiSearch(this, query);
			poiSearch.setOnPoiSearchListener(this);
			// Limits results to 10000 m around the user's point, sorted by distance.
			poiSearch.setBound(new PoiSearch.SearchBound(lp, 10000, true));// 设置搜索范围
			poiSearch.searchPOIAsyn();// 异步搜索
		}
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		closeNetDialog();
		// Any answer, even a failed or an older query's, ends a pending load at the bottom.
		loadMoreListView.onLoadMoreComplete();
		// 1000 is the search service's success code; any other code is treated as a failure.
		if (rCode == 1000) {
			if (result != null && result.getQuery() != null) {
				if (result.getQuery().equals(query)) {
					poiResult = result;
					poiItems = poiResult.getPois();
					Log.e("Poi",String.valueOf(poiItems.size()));
					if (StringUtils.notEmpty(keyword)) {
						// 更多
						loadMoreListView.setLoadable(true);
						// Example: page 0 builds a new adapter; a later page with 4 items is
						// appended and loading stops since 4 < 10.
						if (currentPage == 0) {

							drugStoreListAdapter = new DrugStoreListAdapter(this, poiItems);
							loadMoreListView.setAdapter(drugStoreListAdapter);
						}

						if (currentPage != 0) {
							if (poiItems.size() < 10) {
								drugStoreListAdapter.addItems(poiItems);
								loadMoreListView.setLoadable(false);
							} else {
								drugStoreListAdapter.addItems(poiItems);
								loadMoreListView.setLoadable(true);
							}
							loadMoreListView.onLoadMoreComplete();
						}

					} else {
						// With an empty keyword the results replace the list and paging is turned
						// off.
						loadMoreListView.setLoadable(false);
						drugStoreListAdapter = new DrugStoreListAdapter(this, poiItems);
						loadMoreListView.setAdapter(drugStoreListAdapter);
						loadMoreListView.onLoadMoreComplete();
					}


				}
			}
		} else if (currentPage > 0) {
			// The failed page is asked for again by the next load.
			currentPage--;
		}
	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int i) {

	}

	// 药店搜索 / 快速删除
	@OnClick({R.id.searchiv, R.id.search_delete})
	protected void searchStore(View view) {
		switch (view.getId()) {
			case R.id.searchiv:
				keyword = editText.getText().toString().trim();
				currentPage = 0;
				searchAroundStore();
				break;
			case R.id.search_delete:
				// Clearing the text fires afterTextChanged, which hides this icon and reruns the
				// search from page 0.
				editText.setText("");
				break;
			default:
				break;
		}
	}

	// 添加药店
	@OnClick(R.id.add_store)
	protected void addStore() {
		intent = new Intent(this, HandAddStoreActivity.class);
		startActivity(intent);
		// This screen is closed so going back from the manual entry screen skips it.
		finish();
	}

	// 定位完成后按所在位置搜索周边药店
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Variable.location is shared state set by the location code; null here means locating
			// failed.
			if (Variable.location == null) {
				ToastUtil.showToast("获取地理位置失败");
				closeNetDialog();
			} else {
				lp = new LatLonPoint(Variable.location.getLatitude(),
						Variable.location.getLongitude());
				city = Variable.location.getCity();
				searchAroundStore();
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in initView so the receiver is not left registered after the
		// activity ends.
		unregisterReceiver(receiver);
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				intent = new Intent(SelectDrugStoreActivity.this, DrugStoreConfirmActivity.class);
				Bundle bundle = new Bundle();
				// The chosen store is passed as a Parcelable under "store"; the screen then closes
				// so going back skips this list.
				bundle.putParcelable("store", drugStoreListAdapter.getItem(position));
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
		}
	};
	// 更多加载
	@Override
	public void onLoadMore() {
		// The page is raised before searching; if that page fails, onPoiSearched lowers it again.
		currentPage++;
		searchAroundStore();
	}
}
