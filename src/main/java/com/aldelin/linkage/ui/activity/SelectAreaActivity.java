/*
 * Lets the user pick an area through an expandable list, where each group is a city and its
 * children are that city's areas. A header shows the current area and up to as many history
 * entries as its history group has child views. The city list and each city's areas come from
 * ClueApi callbacks. mCityList holds the cities and mCache maps a city id to its area list, so a
 * city's areas are fetched only once. notifyDataSetChanged keeps at most one city expanded.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.AreaSpecialEntity;
import com.aldelin.linkage.api.entity.Organization;
import com.aldelin.linkage.config.AppSettings;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * Description: 选择地区
 */

public class SelectAreaActivity extends ActionBarActivity implements
		ExpandableListView.OnGroupClickListener {
	// 历史地区
	private TextView[] mHistoryList;
	/**
	 * mHistoryLayout wraps the history row and mCurrentLayout wraps the current-area row; each is
	 * hidden when it has nothing to show.
	 */
	private View mHistoryLayout, mCurrentLayout;
	private TextView mCurrentArea;
	/**
	 * mGoingCityId records the city whose area request is in flight.
	 */
	long mCurrentAreaId, mCurrentCityId, mGoingCityId;

	private ExpandableListView mListView;

	// 城市列表
	ArrayList<Organization> mCityList = new ArrayList<Organization>();
	// 缓存各城市的区域列表
	HashMap<Long, ArrayList<Organization>> mCache = new HashMap<Long, ArrayList<Organization>>();
	private AreaExpandableAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_area);
		mActionBarHost.setTitle(R.string.module_select_area);
		mListView = findViewById(R.id.listview);
		mAdapter = new AreaExpandableAdapter(this);
		mListView.addHeaderView(createHeader());
		mListView.setAdapter(mAdapter);
		mListView.setOnGroupClickListener(this);

		getCityList();

		// 获取用户选择的地区
		App.getInstance().loadAreaFromUser();
		AreaSpecialEntity entity = App.getInstance().getSelectedArea();
		// A city id above zero means an area below city level was saved, so that city's areas open
		// at start.
		if (entity.cityOrgId > 0) {// 如果已经定位到城市以下一级
			mCurrentAreaId = entity.orgId;
			mCurrentCityId = entity.cityOrgId;
			showAreaList(mCurrentCityId);
		} else if (entity.cityOrgId <= 0) {
			// 默认城市及默认城市区
			mCurrentAreaId = 5328L;
			// With no saved city, fixed default area and city ids are used, so the list still
			// opens on a city.
			mCurrentCityId = 65L;
			showAreaList(mCurrentCityId);
		}

		updateCurrentText();
		updateHistoryView();
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	private View createHeader() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_select_area_header, null);
		mCurrentLayout = view.findViewById(R.id.area_layout);
		mCurrentArea = view.findViewById(R.id.area_name);
		
		mHistoryLayout = view.findViewById(R.id.area_history_layout);
		ViewGroup group = (ViewGroup) view
				.findViewById(R.id.area_history_group);
		// The number of history slots equals the number of child views in the header's history
		// group, and every child is cast to TextView.
		mHistoryList = new TextView[group.getChildCount()];
		for (int i = 0; i < mHistoryList.length; i++) {
			mHistoryList[i] = (TextView) group.getChildAt(i);
		}
		return view;
	}

	private void getCityList() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			ClueApi.findCityOrganizations(this,
					new SelectAreaCityCallback(SelectAreaActivity.this));
		} else {
			toastIfResumed(R.string.errcode_network_unavailable);
		}
	}

	final void notifyDataSetChanged(long cityId) {
		// An empty city list skips even the adapter refresh.
		if (!ListUtils.isEmpty(mCityList)) {
			int count = mCityList.size();
			int index = -1;
			// Only a positive, already cached city gets expanded; otherwise index stays -1 and
			// every group collapses.
			if (cityId > 0 && mCache.containsKey(cityId)) {
				for (int i = 0; i < count; i++) {
					if (mCityList.get(i).id == cityId) {
						index = i;
						break;
					}
				}
			}

			mAdapter.notifyDataSetChanged();

			// For example, with city 65 cached at position 2, group 2 expands and any other open
			// group closes.
			for (int i = 0; i < count; i++) {
				if (i == index) {
					mListView.expandGroup(i);
				} else if (mListView.isGroupExpanded(i)) {
					mListView.collapseGroup(i);
				}
			}
		}
	}

	/**
	 * 显示对应城市的所有区域
	 * @param cityId
	 */
	private void showAreaList(long cityId) {
		// A cached city expands at once without a network call.
		if (mCache.containsKey(cityId)) {// 如果有缓存
			notifyDataSetChanged(cityId);
		} else if (NetworkUtils.isNetworkAvailable(this)) {
			mGoingCityId = cityId;
			// The callback receives cityId directly, so each response is tied to the city that was
			// asked for.
			ClueApi.findCountyOrganizations(this, cityId,
					new SelectAreaCityDataCallback(SelectAreaActivity.this,
							cityId));
		} else {
			toastIfResumed(R.string.errcode_network_unavailable);
		}
	}

	private void updateCurrentText() {
		AreaSpecialEntity entity = App.getInstance().getSelectedArea();
		// With no area name saved, the current-area row is hidden instead of showing empty text.
		if (TextUtils.isEmpty(entity.orgName)) {
			mCurrentLayout.setVisibility(View.GONE);
			return;
		}
		
		mCurrentLayout.setVisibility(View.VISIBLE);
		mCurrentArea.setText(entity.orgName);
	}

	private void updateHistoryView() {
		ArrayList<AreaSpecialEntity> list = AppSettings.getAreaHistory();
		int count = ListUtils.isEmpty(list) ? 0 : list.size();
		int latest = -1;
		// History entries fill the slots in order, skipping the current area. With 3 slots and
		// history [current, B, C, D, E], B, C and D are shown and the loop stops once the last
		// slot is used.
		for (int i = 0; i < count; i++) {
			AreaSpecialEntity orgEntity = list.get(i);
			// 当前选择的地区，不在历史中显示
			if (orgEntity.orgId != mCurrentAreaId) {
				latest++;
				TextView text = mHistoryList[latest];
				text.setText(orgEntity.orgName);
				text.setVisibility(View.VISIBLE);
				text.setTag(orgEntity);
				text.setOnClickListener(mHistoryClickListener);
			}

			// latest is the index of the last filled slot, so reaching length minus one means
			// every slot is used.
			if (latest >= mHistoryList.length - 1) {
				break;
			}
		}

		if (latest == -1) {
			mHistoryLayout.setVisibility(View.GONE);
		} else {
			mHistoryLayout.setVisibility(View.VISIBLE);

			for (int i = latest + 1; i < mHistoryList.length; i++) {
				// Unused slots are set INVISIBLE rather than GONE, so they keep their space in the
				// row.
				mHistoryList[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Description:点击历史区域事件
	 */
	private View.OnClickListener mHistoryClickListener = new SelectAreaClickListener(this);

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		if (parent.isGroupExpanded(groupPosition)) {
			parent.collapseGroup(groupPosition);
			return true;
		}

		showAreaList(mCityList.get(groupPosition).id);
		return true;
	}
}
