package com.aldelin.linkage.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.ActiveEntity;
import com.aldelin.linkage.api.entity.ClueStatistics;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.api.entity.Organization;
import com.aldelin.linkage.api.entity.RecommentEntity;
import com.aldelin.linkage.api.entity.RollText;
import com.aldelin.linkage.api.entity.WeeklySelection;
import com.aldelin.linkage.event.ClueDeleteEvent;
import com.aldelin.linkage.event.ClueReloadEvent;
import com.aldelin.linkage.event.ModuleChangedEvent;
import com.aldelin.linkage.event.RefreshEvent;
import com.aldelin.linkage.ui.activity.ChoiceListActivity;
import com.aldelin.linkage.ui.activity.ClueDetailActivity;
import com.aldelin.linkage.ui.activity.ConvenienceListActivity;
import com.aldelin.linkage.ui.activity.NoticeDetailActivity;
import com.aldelin.linkage.ui.activity.NoticeListActivity;
import com.aldelin.linkage.ui.activity.OperationNoticeDetailActivity;
import com.aldelin.linkage.ui.activity.TopicActivity;
import com.aldelin.linkage.ui.activity.TopicCommentActivity;
import com.aldelin.linkage.util.ExpiryChecker;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.linkage.widget.ActionBarItem;
import com.aldelin.linkage.widget.BadgeView;
import com.aldelin.linkage.widget.CycleViewPager;
import com.aldelin.linkage.widget.DotView;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.mobilelibrary.util.NetworkUtils;
import com.aldelin.mobilelibrary.widget.list.LazyLoadAdapter;
import com.aldelin.mobilelibrary.widget.list.LazyLoadListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragment extends ActionBarFragment implements View.OnClickListener {
    private long mRequestMsgTime;
    private LazyLoadListView mListView;
    private PtrFrameLayout mPtrFrame;

    private CycleViewPager mAdViewPager;
    private RemoteImageView mDefaultAdImage;
    private AdBannerAdapter mAdPagerAdapter;
    /**
     * ad dot indicator
     */
    DotView mAdDotView;
    /**
     * the index of the current ad item
     */
    int mCurrentAdIndex;
    /**
     * the ad data list
     */
    ArrayList<ActiveEntity> mActiveList;
    /**
     * the home page default ad image
     */
    String mFirstImage;

    /**
     * the v roll view
     */
    private TextView mVerticalRollText;
    /**
     * the index of the current roll text item
     */
    private int mCurrentRollIndex = 0;
    /**
     * the roll data list
     */
    ArrayList<RollText> mRollTextList;

    /**
     * clue panel layout
     */
    private View mClueLayout;
    private View mClueAreaLayout;
    private View mClueTodayLayout;
    private TextView mClueAreaTodayAdded;
    private TextView mClueAreaWeekFinish;
    private TextView mClueProvinceWeekFinish;
    /**
     * the clue statics data
     */
    ClueStatistics mClueStatistics;

    LazyLoadAdapter<RecommentEntity> mAdapter;
    String mDepartmentNo;
    boolean mHasData;
    private int mUnRead;
    private BadgeView mBadeView;

    Handler mHandler = new MainFragmentHandler(this);
    long mLastScrollTime;
    TextView choiceTile;
    WeeklySelection weeklySelection;
    /**
     * 优质推荐
     */
    private ArrayList<RecommentEntity> mRecommendList;
    /**
     * 最新公开
     */
    ArrayList<InformationVo> mClueList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Log.e("ddd", "onCreateView");
        initActionBar();
        // Read after initActionBar has called setOrganization. refreshIfNeed compares later values
        // against this one.
        mDepartmentNo = App.getInstance().getSelectedArea().departmentNo;
        mPtrFrame = view.findViewById(R.id.ptr_frame);
        mListView = view.findViewById(R.id.ptr_list_view);

        // The header is added before setAdapter, since older ListView versions reject
        // addHeaderView after an adapter is set.
        mListView.addHeaderView(createHeader(inflater));
        mAdapter = new RecommendAdapter(this, getActivity(), mListView);
        // Recommendations are paged 10 per page.
        mAdapter.setPageSize(10);
        mAdapter.setLoadCallback(new MainLoadMoreListener(this));
        mListView.setAdapter(mAdapter);

        // refresh needs mPtrFrame and mAdapter to be assigned first: its guard branches call
        // mPtrFrame.refreshComplete() and its main branch calls mAdapter.reload().
        refresh();

        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new MainPullToRefreshHandler(this));
        return view;
    }

    private void initActionBar() {
        mActionBarHost.setLeftButtonListener(new MainNoOpClickListener(this));
        Organization org0 = new Organization();
        org0.id = 1564L;
        org0.orgName = "廊坊市";
        org0.departmentNo = "2114";
        Organization org1 = new Organization();
        org1.id = 34084L;
        org1.orgName = "香河";
        org1.departmentNo = "211421";
        App.getInstance().setOrganization(org0, org1);

        mActionBarHost.getLeftBtn().findViewById(R.id.left_icon).setVisibility(View.GONE);
        TextView text = (TextView) mActionBarHost.getLeftBtn().findViewById(R.id.left_text);
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_icon_down, 0);
        text.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.w500));

        ActionBarItem rightBtn = new ActionBarItem(null, R.drawable.home_icon_msg, new MessageClickListener(this));
        mBadeView = new BadgeView(getActivity(), mActionBarHost.addItem(rightBtn));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Messages 1 and 2 are queued 5000 ms out, before onCreateView has built any view.
        // scrollAdView, scrollRollText, updateAdView and updateClueView all return early while the
        // fragment is not resumed, and it cannot be resumed before its views exist.
        mHandler.sendEmptyMessageDelayed(1, 5000L);
        mHandler.sendEmptyMessageDelayed(2, 5000L);
        // Registered in onCreate and unregistered in onDestroy, so events also arrive while the
        // view is gone. The handlers below guard with isResumed or null checks.
        EventBus.getDefault().register(this);
        // Starting empty makes updateAdView show the default image until ads arrive.
        mActiveList = new ArrayList<>();
    }

    private View createHeader(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.layout_header_main, null);
        choiceTile = v.findViewById(R.id.tv_choiceTitle);
        mAdViewPager = v.findViewById(R.id.viewpager);
        mAdDotView = v.findViewById(R.id.dots);
        mDefaultAdImage = v.findViewById(R.id.default_ad_img);
        // The same drawable serves as placeholder, error image and updateAdView's fallback.
        mDefaultAdImage.setDefaultImageResource(R.drawable.custom_home_pic_xh);
        mDefaultAdImage.setErrorImageResource(R.drawable.custom_home_pic_xh);
        mAdPagerAdapter = new AdBannerAdapter(this);
        mAdViewPager.setAdapter(mAdPagerAdapter);
        mAdViewPager.setOnPageChangeListener(new AdPageChangeListener(this));

        mVerticalRollText = v.findViewById(R.id.vertical_roll_text);
        mVerticalRollText.setOnClickListener(this);

        mClueLayout = v.findViewById(R.id.clue_layout);
        mClueAreaLayout = v.findViewById(R.id.clue_area_layout);
        mClueTodayLayout = v.findViewById(R.id.clue_area_today_layout);
        mClueAreaTodayAdded = v.findViewById(R.id.clue_area_today_added);
        mClueAreaWeekFinish = v.findViewById(R.id.clue_area_week_finish);
        mClueProvinceWeekFinish = v.findViewById(R.id.clue_province_week_finish);

        mClueLayout.setOnClickListener(this);
        v.findViewById(R.id.clue_layout_btn).setOnClickListener(this);
        v.findViewById(R.id.clue_layout_msg).setOnClickListener(this);

        mDefaultAdImage.setOnClickListener(this);

        v.findViewById(R.id.module_topic).setOnClickListener(this);
        v.findViewById(R.id.module_my_clue).setOnClickListener(this);
        v.findViewById(R.id.module_propaganda).setOnClickListener(this);
        v.findViewById(R.id.module_service).setOnClickListener(this);
        v.findViewById(R.id.llayout_choice).setOnClickListener(this);
        return v;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ddd", "onResume: ");
        doOnResume();
    }

    /**
     * The title falls back from the selected area's name to the user's org name, then to the
     * unknow string when both are empty.
     */
    private void doOnResume() {
        String orgName = App.getInstance().getSelectedArea().orgName;
        if (TextUtils.isEmpty(orgName) && TextUtils.isEmpty(user.getOrgName())) {
            mActionBarHost.setLeftText(getString(R.string.unknow));
        } else if (TextUtils.isEmpty(orgName) && user.getOrgName() != null) {
            mActionBarHost.setLeftText(user.getOrgName());
        } else {
            mActionBarHost.setLeftText(orgName);
        }

        // refreshIfNeed may clear and reload data first. requestUnreadMsg(false) then only
        // requests when the last request has expired.
        refreshIfNeed();
        updateBadeView();
        requestUnreadMsg(false);
    }

    /**
     * There are four cases, keyed on the selected area's departmentNo. If it is null and the user
     * has a department, that department is used and reloaded. If it is empty, or null with no user
     * department, all data is cleared and loadFinish runs with no message. If it differs from
     * mDepartmentNo, the old area's data is cleared before the reload. Otherwise the views are
     * only redrawn from cached data.
     */
    private void refreshIfNeed() {
        String departmentNo = App.getInstance().getSelectedArea().departmentNo;
        if (departmentNo == null && user.getDepartmentNo() != null) {
            // 用户登录了但是没有地区选项的
            mDepartmentNo = user.getDepartmentNo();
            refresh();
        } else if (TextUtils.isEmpty(departmentNo)) {
            mDepartmentNo = departmentNo;
            mHasData = false;
            resetAll();
            updateAll();
            loadFinish(null);
        } else if (!departmentNo.equals(mDepartmentNo)) {
            mDepartmentNo = departmentNo;
            mHasData = false;
            resetAll();
            updateAll();
            loadFinish(null);
            refresh();
        } else if (mPtrFrame.isRefreshing() || mHasData) {
            updateAll();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.default_ad_img:
                AnalyticsHelper.recordEvent(getActivity(), "EVENT_BANNER_CLICK");
                break;
            case R.id.vertical_roll_text:
                AnalyticsHelper.recordEvent(getActivity(), "EVENT_ROLL_NOTICE_CLICK");
                onRollTextClick();
                break;
            case R.id.clue_layout_btn:
                AnalyticsHelper.recordEvent(getActivity(), "EVENT_CLUE_PANLES_BTN");
                break;
            case R.id.clue_layout_msg:
                AnalyticsHelper.recordEvent(getActivity(), "EVENT_CLUE_PANLES_MSG");
                break;
            case R.id.module_my_clue:
                AnalyticsHelper.recordEvent(getActivity(), "EVENT_MODULE_MY_CLUE");
                startActivity(new Intent(getActivity(), TopicActivity.class));
                break;
            case R.id.module_topic:
                AnalyticsHelper.recordEvent(getActivity(), "EVENT_MODULE_TOPIC");
                Intent topicIntent = new Intent(getActivity(), TopicActivity.class);
                topicIntent.putExtra("topic", true);
                startActivity(topicIntent);
                break;
            case R.id.module_propaganda:
                AnalyticsHelper.recordEvent(getActivity(), "EVENT_MODULE_PROPAGANDA");
                startActivity(new Intent(getContext(), NoticeListActivity.class));
                break;
            case R.id.module_service:
                AnalyticsHelper.recordEvent(getActivity(), "EVENT_MODULE_SERVICE");
                startActivity(new Intent(getContext(), ConvenienceListActivity.class));
                break;
            case R.id.llayout_choice:
                startActivity(new Intent(getContext(), ChoiceListActivity.class));
                break;
        }
    }

    /**
     * This acts only when the fragment is not finishing, mPtrFrame exists and c() holds. A null or
     * empty msg finishes without a toast.
     */
    final void loadFinish(String msg) {
        if (!isFinishing() && mPtrFrame != null && mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
            if (!TextUtils.isEmpty(msg)) {
                toastIfResumed(msg);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * If no department is known, it toasts unknown_area. If there is no network, it toasts
     * network_unavailable. Otherwise it reloads the list, issues the ad, roll-text, statistics and
     * weekly-selection requests, and forces an unread-message refresh.
     */
    final void refresh() {
        if (TextUtils.isEmpty(mDepartmentNo)) {
            mPtrFrame.refreshComplete();
            toastIfResumed(R.string.unknown_area);
        } else if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            mPtrFrame.refreshComplete();
            toastIfResumed(R.string.errcode_network_unavailable);
        } else {
            mAdapter.reload();
            loadActive(mDepartmentNo);
            loadRollText(mDepartmentNo);
            loadClueData(mDepartmentNo);
            loadChoiceList(mDepartmentNo);
            requestUnreadMsg(true);
        }
    }

    private void loadChoiceList(String mDepartmentNo) {
        // Each callback carries the department it was requested for. Weekly selections ask for
        // page 1 with 20 items.
        ClueApi.findWeeklySelectionList(null, mDepartmentNo, 1L, 20L, new WeeklySelectionCallback(this, mDepartmentNo));
    }

    private void loadActive(String mDepartmentNo) {
        ClueApi.findEventConfigurations(null, mDepartmentNo, new ActiveListCallback(this, mDepartmentNo));
    }

    private void loadRollText(String departmentNo) {
        ClueApi.findRollInformation(null, departmentNo, new RollTextCallback(this, departmentNo));
    }

    private void loadClueData(String departmentNo) {
        ClueApi.getBrokeStatisticsCount(null, departmentNo, new ClueStatisticsCallback(this, departmentNo));
    }

    final void loadRecommend(String departmentNo, int pageNumber, int pageSize) {
        ClueApi.findWonderfulRecommend(null, departmentNo, pageNumber, pageSize, new MainListCallback(this));

    }

    private void loadClueList(String departmentNo) {
        ClueApi.findCompletedShare(null, departmentNo, new ClueListReloadCallback(this, departmentNo));
    }

    private void loadPublicClueList(String departmentNo) {
        ClueApi.findInformationsForPage(null, user.getId(), departmentNo, null, 1L, 20L, new ClueListCallback(this, departmentNo));
    }

    /**
     * The ad only auto-advances when more than 2000 ms have passed since mLastScrollTime. For
     * example, with mLastScrollTime at 10000 nothing moves before 12001.
     */
    final void scrollAdView() {
        if (!isResumed()) {
            return;
        }
        if (System.currentTimeMillis() - mLastScrollTime > 2000L) {
            int current = mAdViewPager.getCurrentItem();
            mAdViewPager.setCurrentItem(current + 1);
        }
    }

    /**
     * The notice index advances cyclically: with 3 items it goes 0, 1, 2, 0. An index outside the
     * list, for example after a shorter list replaced a longer one, restarts at 0. A null item
     * keeps the previous text. A null or empty list shows the_latest_announcement.
     */
    final void scrollRollText() {
        if (!isResumed()) {
            return;
        }
        if (!ListUtils.isEmpty(mRollTextList)) {
            if (mCurrentRollIndex >= mRollTextList.size() || mCurrentRollIndex < 0) {
                mCurrentRollIndex = 0;
            } else {
                mCurrentRollIndex = (mCurrentRollIndex + 1) % mRollTextList.size();
            }
            RollText rollText = mRollTextList.get(mCurrentRollIndex);
            if (rollText != null) {
                mVerticalRollText.setText(rollText.contentText);
            }
        } else {
            mVerticalRollText.setText(R.string.the_latest_announcement);
        }
    }

    /**
     * Clicks are reported only for positive ids while online; the response is ignored.
     */
    final void postAdClick(long eventId) {
        if (eventId > 0L && NetworkUtils.isNetworkAvailable(getActivity())) {
            ClueApi.eventConfigurationClick(null, eventId, new MainNoOpCallback(this));
        }
    }

    /**
     * Type 0 (clue detail) and type 5 (topic comment) first require checkLogin. Types 1 and 4 open
     * notice detail with that type, and 99 opens an operation notice. Any other type does nothing.
     */
    final void startDetail(int infoType, long infoId) {
        switch (infoType) {
            case 0:
                if (user.checkLogin(getActivity())) {
                    ClueDetailActivity.launch(getActivity(), null, String.valueOf(infoId), false, false, 0L, 0L);
                }
                break;
            case 1:
                NoticeDetailActivity.launch(getActivity(), 1, infoId);
                break;
            case 4:
                NoticeDetailActivity.launch(getActivity(), 4, infoId);
                break;
            case 5:
                if (user.checkLogin(getActivity())) {
                    TopicCommentActivity.start(getActivity(), null, infoId, false, 0L, 0L);
                }
                break;
            case 99:
                OperationNoticeDetailActivity.launch(getActivity(), infoId);
                break;
        }
    }

    /**
     * This reads the same index scrollRollText last displayed, so the click opens the notice
     * currently shown.
     */
    private void onRollTextClick() {
        if (ListUtils.isEmpty(mRollTextList) || mVerticalRollText == null || mCurrentRollIndex >= mRollTextList.size() || mCurrentRollIndex < 0) {
            return;
        }
        RollText rollText = mRollTextList.get(mCurrentRollIndex);
        if (rollText != null) {
            startDetail(rollText.jumpType, rollText.jumpId);
        }
    }

    /**
     * homePageImg is re-read on every call because the selected area can change between calls.
     * With no ads, the default image shows that image or the bundled drawable.
     */
    final void updateAdView() {
        if (!isResumed()) {
            return;
        }
        mFirstImage = App.getInstance().getSelectedArea().homePageImg;
        mAdPagerAdapter.notifyDataSetChanged();
        if (ListUtils.isEmpty(mActiveList)) {
            mDefaultAdImage.setVisibility(View.VISIBLE);
            mAdDotView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mFirstImage)) {
                mDefaultAdImage.setImageResource(R.drawable.custom_home_pic_xh);
            } else {
                mDefaultAdImage.setImageUri(ClueApi.resolveServerUrl(mFirstImage));
            }
        } else {
            mDefaultAdImage.setVisibility(View.GONE);
            mAdDotView.setVisibility(View.VISIBLE);
            mAdDotView.setTotal(mAdPagerAdapter.getRealCount());
            // This branch runs only with a non-empty mActiveList. It wraps the remembered index
            // into range, for example index 5 with 3 ads gives 2.
            mCurrentAdIndex = mCurrentAdIndex % mAdPagerAdapter.getRealCount();
            mAdViewPager.setCurrentItem(mCurrentAdIndex);
        }
    }

    private void updateAll() {
        updateClueView();
        updateAdView();
        scrollRollText();
        if (isResumed()) {

        }
    }

    /**
     * Counts above 99 show "99+". When the user is logged out or the count is not positive, the
     * badge is hidden and mUnRead is reset to 0. This also undoes a decrement below zero from
     * ModuleChangedEvent.
     */
    private void updateBadeView() {
        if (mBadeView != null) {
            if (user.isLogin() && mUnRead > 0) {
                if (mUnRead > 99) {
                    mBadeView.setText("99+");
                } else {
                    mBadeView.setText(String.valueOf(mUnRead));
                }
                mBadeView.show();
            } else {
                mUnRead = 0;
                mBadeView.hide();
            }
        }
    }

    /**
     * Without statistics the clue panel is hidden. Today's count is shown only when
     * brokeStatisticsSwitc is 1.
     */
    final void updateClueView() {
        if (!isResumed()) {
            return;
        }
        if (mClueStatistics == null) {
            mClueLayout.setVisibility(View.GONE);
        } else {
            mClueAreaLayout.setVisibility(View.VISIBLE);
            mClueProvinceWeekFinish.setText(String.valueOf(mClueStatistics.provinceWeekComplete));
            mClueAreaWeekFinish.setText(String.valueOf(mClueStatistics.countyWeekComplete));
            if (mClueStatistics.brokeStatisticsSwitc == 1) {
                mClueTodayLayout.setVisibility(View.VISIBLE);
                mClueAreaTodayAdded.setText(String.valueOf(mClueStatistics.todayAdd));
            } else {
                mClueTodayLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unless forced, requests are rate-limited by ExpiryChecker against mRequestMsgTime. The
     * timestamp is updated only when a request is actually made, that is, when online and logged
     * in.
     */
    private void requestUnreadMsg(boolean force) {
        if (force || ExpiryChecker.isExpired(mRequestMsgTime)) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                if (user.isLogin()) {
                    mRequestMsgTime = System.currentTimeMillis();
                    App.getInstance().refreshUserInfo();
                }
            }
        }
    }

    /**
     * Cached data is cleared in place. The statistics are zeroed rather than nulled, so
     * updateClueView keeps its else branch, and with the switch at 0 the today row is hidden.
     */
    private void resetAll() {
        if (mRollTextList != null) {
            mRollTextList.clear();
        }
        if (mClueStatistics != null) {
            mClueStatistics.todayAdd = 0;
            mClueStatistics.countyWeekComplete = 0;
            mClueStatistics.brokeStatisticsSwitc = 0;
        }
        if (mActiveList != null) {
            mActiveList.clear();
        }
        if (mRecommendList != null)
            mRecommendList.clear();
        if (mClueList != null)
            mClueList.clear();
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if (isResumed()) {
            doOnResume();
        }
    }

    @Subscribe
    public void onEventMainThread(ModuleChangedEvent event) {
        // A non-negative unreadCount replaces the count and also counts as a fresh request for the
        // expiry check in requestUnreadMsg. Otherwise a positive messageId lowers the count by
        // one.
        if (event.unreadCount >= 0) {
            mRequestMsgTime = System.currentTimeMillis();
            mUnRead = event.unreadCount;
        } else if (event.messageId > 0L) {
            mUnRead = mUnRead - 1;
        }
        updateBadeView();
    }

    @Subscribe
    public void onEventMainThread(ClueReloadEvent event) {
        if (isResumed()) {
            doOnResume();
        }
    }

    /**
     * 信息被删除
     */
    @Subscribe
    public void onEventMainThread(ClueDeleteEvent event) {
        // A recommendation matching both infoType and informationId reloads the whole
        // recommendation list. Only clue deletions (infoType 0) are matched against the
        // latest-public list, by information id.
        if (mAdapter != null) {
            // 优质推荐
            if (!ListUtils.isEmpty(mRecommendList)) {
                for (RecommentEntity entity : mRecommendList) {
                    if (entity.infoType == event.type &&
                            entity.informationId == event.informationId) {
                        mAdapter.reload();
                        break;
                    }
                }
            }
            // 最新公开
            if (event.type == 0 && !ListUtils.isEmpty(mClueList)) {
                for (InformationVo vo : mClueList) {
                    if (vo.information.id == event.informationId) {
                        loadClueList(mDepartmentNo);
                        break;
                    }
                }
            }
        }

    }
}
