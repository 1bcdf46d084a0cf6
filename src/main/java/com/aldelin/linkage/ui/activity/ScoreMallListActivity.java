/*
 * onCreate builds a list whose header carries the ad pager, the score, and the score and record
 * links. It then sends the ad, prompt, score and first-page requests to ClueApi with callback
 * objects for the replies. AdScrollHandler and scrollAdView turn the ad pager on a timer, and
 * updateAdView keeps mCurrentAdIndex within the number of ads. mActiveList, mAdapter and the
 * pull-to-refresh frame are shared by these entry points, so initView has to run before any of
 * them.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.DrawableCenterTextView;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.ActiveScoreEntity;
import com.aldelin.linkage.api.entity.CommodityConfig;
import com.aldelin.linkage.event.ScoreMallRefreshEvent;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.linkage.widget.ActionBarItem;
import com.aldelin.linkage.widget.CycleViewPager;
import com.aldelin.linkage.widget.DotView;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.mobilelibrary.util.NetworkUtils;
import com.aldelin.mobilelibrary.widget.list.LazyLoadAdapter;
import com.aldelin.mobilelibrary.widget.list.LazyLoadListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Mall list screen. A header holds rotating ads, the user's score and a link to exchange records;
 * item pages load 10 at a time. A ScoreMallRefreshEvent defers a refresh until the next resume.
 */
public class ScoreMallListActivity extends ActionBarActivity implements View.OnClickListener {
    private AdPagerAdapter mAdPagerAdapter;
    private CycleViewPager mAdViewPager;
    private RemoteImageView mDefaultAdImage;
    LazyLoadListView mListView;
    DotView mAdDotView;
    ArrayList<ActiveScoreEntity> mActiveList;
    private LinearLayout mLinScore;
    private LinearLayout mLinRecord;
    private RelativeLayout mActiveEnd;
    private TextView mActivePromptText;
    private PtrFrameLayout mPtrFrame;
    LazyLoadAdapter<CommodityConfig> mAdapter;
    long mLastScrollTime;
    TextView mOrgName;
    TextView mTextScore;
    RelativeLayout mNotData;
    private RelativeLayout mReload;
    private DrawableCenterTextView reloadButton;
    private TextView textError;

    /**
     * Set by a refresh event and cleared in onResume right after the reload.
     */
    private boolean unRefresh = false;
    Handler mHandler = new AdScrollHandler(this);
    /**
     * Page the pager should show; updateAdView wraps it by the ad count.
     */
    int mCurrentAdIndex;

    /**
     * The first delayed message 1 is queued here, 5000 ms out, before any ads exist.
     */
    private void initView() {
        mHandler.sendEmptyMessageDelayed(1, 5000);
        mActiveList = new ArrayList<ActiveScoreEntity>();

        mPtrFrame = findViewById(R.id.ptr_frame);
        mListView = findViewById(R.id.list_view);

        // The header is inflated without a parent and added with addHeaderView, so it scrolls with
        // the list ahead of the commodity items.
        View headView = getLayoutInflater().inflate(R.layout.item_score_head, null);
        mAdViewPager = headView.findViewById(R.id.viewpager);
        mAdDotView = headView.findViewById(R.id.dots);
        mDefaultAdImage = headView.findViewById(R.id.default_ad_img);
        mDefaultAdImage.setDefaultImageResource(R.drawable.shop_pic_ad);
        mDefaultAdImage.setErrorImageResource(R.drawable.shop_pic_ad);
        mAdPagerAdapter = new AdPagerAdapter(this);
        mAdViewPager.setAdapter(mAdPagerAdapter);
        mAdViewPager.setOnPageChangeListener(new AdPageChangeListener(this));
        mLinScore = headView.findViewById(R.id.lin_my_score);
        mLinRecord = headView.findViewById(R.id.lin_exchange_record);
        mOrgName = headView.findViewById(R.id.tv_org_name);
        mTextScore = headView.findViewById(R.id.tv_my_score);
        mActivePromptText = headView.findViewById(R.id.tv_active_prompt);
        mActiveEnd = headView.findViewById(R.id.rl_active_end);
        mNotData = headView.findViewById(R.id.rl_not_data);
        mReload = headView.findViewById(R.id.rl_reload);
        mLinScore.setOnClickListener(this);
        mLinRecord.setOnClickListener(this);
        mListView.addHeaderView(headView);

        mAdapter = new CommodityListAdapter(this, this, mListView);
        // Each page request asks for 10 items. refresh and the reload button reuse this size
        // through getPageSize.
        mAdapter.setPageSize(10);
        mAdapter.setLoadCallback(new ScoreMallPageLoadListener(this));
        mListView.setAdapter(mAdapter);

        // Keeps a sideways swipe on the ad pager from starting a pull refresh.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PullRefreshListener(this));
        mListView.setOnItemClickListener(new CommodityClickListener(this));
    }


    private void loadActive() {
        ClueApi.findStoreImageConfigList(null, new ActiveListCallback(this));
    }

    final void loadActiveError(String des) {
        toastIfResumed(des);
        mDefaultAdImage.setVisibility(View.VISIBLE);
        mAdDotView.setVisibility(View.GONE);
        mDefaultAdImage.setImageResource(R.drawable.shop_pic_ad);
    }

    private void loadActivePrompt() {
        // The prompt request is tied to the department number of the area currently selected in
        // App.
        String organizationId = App.getInstance().getSelectedArea().departmentNo;
        ClueApi.getActiveTimeConfig(null, organizationId, new ScoreMallErrorCallback(this));
    }

    /**
     * Skips everything once the screen is finishing, or before initView has set the frame. The
     * message is only shown when a pull refresh was running and the message is non-empty, so a
     * load that ends without a pull refresh stays silent.
     */
    final void loadFinish(String msg) {
        if (isFinishing() || mPtrFrame == null) {
            return;
        }
        if (mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
            if (!TextUtils.isEmpty(msg)) {
                toastIfResumed(msg);
            }
        }
    }

    final void loadPublicPageData(final int pageIndex, final int pageSize) {
        ClueApi.searchCommodityConfigAvailable(this,"active",pageIndex,pageSize,new PageDataCallback(this));
    }

    private void loadScore() {
        ClueApi.searchUserPointByUserId(null, user.getId(), new ScorePointsCallback(this));
    }

    /**
     * When offline it goes to showErrorView. Otherwise it reloads the score and restarts the items
     * from page 1.
     */
    final void refresh() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorView(getString(R.string.errcode_network_unavailable));
        } else {
            loadScore();
            loadPublicPageData(1, mAdapter.getPageSize());
        }
    }

    final void scrollAdView() {
        // The timer does not advance the pager if the last scroll was within 2000 ms; with the
        // last scroll 1500 ms ago, nothing moves.
        if (System.currentTimeMillis() - mLastScrollTime > 2000) {
            if (mAdPagerAdapter.getRealCount() > 0) {
                mAdViewPager.setCurrentItem(mAdViewPager.getCurrentItem() + 1);
            }
        }
    }

    final void showErrorView(String des) {
        toastIfResumed(des);
        // The reload panel only replaces the header content when no items are loaded. With items
        // on screen, only the toast appears and the list stays.
        if (ListUtils.isEmpty(mAdapter.getItems())) {
            mActivePromptText.setVisibility(View.GONE);
            mActiveEnd.setVisibility(View.GONE);
            mNotData.setVisibility(View.GONE);
            mListView.hideFooter();
            mReload.setVisibility(View.VISIBLE);

            reloadButton = mReload.findViewById(R.id.btn_reload);
            reloadButton.setOnClickListener(this);
            textError = mReload.findViewById(R.id.tv_error);

            textError.setText(des);
        }
        // Runs in both branches, and closes any running pull refresh so its spinner does not hang.
        mAdapter.notifyDataSetChanged();
        if (mPtrFrame != null && mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }
    }

    final void updateAdView() {
        mAdPagerAdapter.notifyDataSetChanged();
        if (ListUtils.isEmpty(mActiveList)) {
            mDefaultAdImage.setVisibility(View.VISIBLE);
            mAdDotView.setVisibility(View.GONE);
            mDefaultAdImage.setImageResource(R.drawable.shop_pic_ad);
        } else {
            mDefaultAdImage.setVisibility(View.GONE);
            mAdDotView.setVisibility(View.VISIBLE);
            // Dots and position are only set when there are at least two ads. With 3 ads and an
            // index of 7, the pager goes to 1.
            if (mAdPagerAdapter.getRealCount() > 1) {
                mAdDotView.setTotal(mAdPagerAdapter.getRealCount());
                mCurrentAdIndex = mCurrentAdIndex % mAdPagerAdapter.getRealCount();
                mAdViewPager.setCurrentItem(mCurrentAdIndex);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.lin_exchange_record:
                startActivity(new Intent(this, ScoreMallRecordListActivity.class));
                break;
            case R.id.btn_reload:
                // The reload button only re-requests page 1 of the items; the score is not
                // reloaded here.
                loadPublicPageData(1, mAdapter.getPageSize());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needSession();
        setContentView(R.layout.activity_score_mall);
        setTitle(R.string.score_mall);
        addRightButton(new ActionBarItem(getString(R.string.score_rule), new ScoreRuleClickListener(this)));
        initView();
        // initView must come first, since these calls use the pager, header and adapter it sets
        // up. updateAdView runs right after the requests are sent, so if mActiveList is still
        // empty at that point, the default ad image shows and the dots hide.
        loadActive();
        loadActivePrompt();
        updateAdView();
        refresh();
    }

    @Subscribe
    public void onEventMainThread(ScoreMallRefreshEvent event) {
        // Events that arrive while the screen is finishing are dropped. An event with refresh
        // false leaves the flag as it is.
        if (isFinishing()) {
            return;
        }
        if (event.refresh) {
            unRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (unRefresh) {
            refresh();
            unRefresh = false;
        }
    }
}
