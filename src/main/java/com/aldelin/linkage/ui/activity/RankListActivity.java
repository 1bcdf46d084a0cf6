/*
 * Points ranking for the area selected at creation; mDepartmentNo is read once and used for both
 * the paged list and the user's own statistics request. The user's row views are gathered in
 * meHolder, which RankUserCallback can reach through this activity. List rows use the same holder
 * type, and setListStyle hides their extra views. loadPageData fetches one page and gives
 * RankListDataCallback the isRefresh flag, so a reply can be routed to onDataSuccess or
 * onDataError.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.response.RankListResponse;
import com.aldelin.linkage.widget.ActionBarItem;
import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

/**
 * Points ranking of the selected area, 15 a page, with the user's own rank above the list.
 */
public class RankListActivity extends ActionBarActivity implements View.OnClickListener {
    RankItemHolder meHolder;
    private RankListAdapter adapter;
    private String mDepartmentNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        needSession();
        setTitle(R.string.rank_list_title);
        addRightButton(new ActionBarItem(getString(R.string.rank_rule), 0, new RankRuleClickListener(this)));
        // Read once, so later area changes do not affect this screen's requests until it is
        // created again.
        mDepartmentNo = App.getInstance().getSelectedArea().departmentNo;

        meHolder = new RankItemHolder(this);
        meHolder.nameView = findViewById(R.id.rank_me_name);
        // Note the binding: pointsLabel holds the organisation view and pointsView the rank-number
        // view, which setListStyle relies on.
        meHolder.pointsLabel = findViewById(R.id.rank_me_org);
        meHolder.mePointsView = findViewById(R.id.rank_me_points);
        meHolder.pointsView = findViewById(R.id.rank_me_no);
        meHolder.meLineView = findViewById(R.id.rank_me_line);
        meHolder.headImageView = findViewById(R.id.rank_me_head);
        meHolder.vipIconView = findViewById(R.id.rank_me_v);
        findViewById(R.id.rank_area_button).setOnClickListener(this);

        PtrLazyListView ptrLazyListView = findViewById(R.id.ptr_lazy_list_view);
        adapter = new RankListAdapter(this, this, ptrLazyListView);
        // Each page request asks for fifteen rows.
        adapter.setPageSize(15);
        adapter.setRefreshCallback(new RankListPagingListener(this));
        ptrLazyListView.setAdapter(adapter);
        // Loads the list right away, independently of the user's own statistics request below.
        adapter.reload();

        ClueApi.getPointsStatisticsByUserId(this, mDepartmentNo, new RankUserCallback(this));
    }

    /**
     * List rows leave out what only the user's own row shows: the rank number and its line.
     */
    final void setListStyle(RankItemHolder holder) {
        // pointsView is the rank-number view as bound in onCreate, so this hides the rank number
        // and not the points.
        holder.pointsView.setVisibility(View.GONE);
        holder.meLineView.setVisibility(View.GONE);
    }

    final void loadPageData(int page, int pageSize, boolean isRefresh) {
        ClueApi.findPointsStatisticsList(this, mDepartmentNo, page, pageSize,
                new RankListDataCallback(this, isRefresh));
    }

    final void onDataSuccess(RankListResponse response, boolean isRefresh) {
        // A refresh result goes to onRefreshData; otherwise the rows go to onDataLoaded as the
        // next page.
        if (isRefresh) {
            adapter.onRefreshData(response.response.getModule().rows);
        } else {
            adapter.onDataLoaded(response.response.getModule().rows);
        }
    }

    final void onDataError(boolean isRefresh) {
        // Failures follow the same split between a failed refresh and a failed page load.
        if (isRefresh) {
            adapter.onRefreshFailed();
        } else {
            adapter.onLoadFailed();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the area button is handled; it opens the area ranking screen on top of this one.
        if (v.getId() == R.id.rank_area_button) {
            startActivity(new Intent(this, AreaRankListActivity.class));
        }
    }
}
