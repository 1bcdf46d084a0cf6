/*
 * Shows theme labels for the area selected in App as a tab strip over a ViewPager, with a fixed 最新
 * tab of id -1 always first. Labels are requested from ClueApi when the view is first created, and
 * again when a resume or RefreshEvent finds that the selected departmentNo has changed.
 * initViewPagerList rebuilds the tabs and pages from a label list. A LabelSelectEvent of the same
 * type picks a page by label id, applied at once and again at the next resume. EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.aldelin.linkage.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rey.material.widget.TabIndicatorView;
import com.rey.material.widget.TabIndicatorView.ViewPagerIndicatorFactory;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.ThemeLabel;
import com.aldelin.linkage.event.LabelSelectEvent;
import com.aldelin.linkage.event.RefreshEvent;
import com.aldelin.mobilelibrary.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主题
 */
public class ThemeLabelFragment extends BaseFragment {
    protected TabIndicatorView tabIndicatorView;
    protected List<ThemeLabel> labelList;
    protected ViewPager viewPager;
    protected int currentPagerItem = 0;

    protected LinearLayout viewContainer;
    protected View indicatorLine;
    protected EmptyView emptyView;
    protected View contentView;

    protected int type = TYPE_CLUE;
    public static final int TYPE_CLUE = 1;
    public static final int TYPE_TOPIC = 2;

    /**
     * Department the labels were last requested for, compared with the selected area to decide
     * whether to reload.
     */
    private String departmentNo = null;
    private ThemeLabelPagerAdapter myFragmentPagerAdapter = null;

    /**
     * Page index chosen by a LabelSelectEvent, or -1 when none is pending; doOnResume applies it
     * and then resets it.
     */
    private int eventPageIndex = -1;

    /**
     * Returns the TabIndicatorView mode: 1 spreads tabs evenly, 0 makes them scroll. For example,
     * three labels of 2, 4 and 4 characters total 10, which is under 13, giving 1, while five
     * labels always give 0. A null name counts as zero characters.
     */
    private int calculateTabIndicatorMode(List<ThemeLabel> labelList) {
        //计算标题总字数
        int totalLength = 0;
        for (ThemeLabel label : labelList) {
            int labelLength = label.name != null ? label.name.length() : 0;
            totalLength += labelLength;
        }
        //标题数量少于5个且总字数少于13时标题平均分布；否则可以滑动
        if (labelList.size() < 5 && totalLength < 13) {
            return 1;
        } else {
            return 0;
        }
    }

    private void changePager(int index) {
        // The index must be set and within the adapter's page count; a label id not found in the
        // list gives -1, and nothing changes.
        if (index != -1 && myFragmentPagerAdapter != null && index < myFragmentPagerAdapter.getCount()) {
            viewPager.setCurrentItem(eventPageIndex);
        }
    }

    private void doOnResume() {
        //所选区域变化后，重新获取对应主题数据
        String departmentNo = App.getInstance().getSelectedArea().departmentNo;
        // A null departmentNo never triggers a reload, and an unchanged one only reapplies a
        // pending label selection, which is then cleared.
        if (departmentNo != null && !departmentNo.equals(this.departmentNo)) {
            loadThemeLabel();
        } else {
            changePager(eventPageIndex);
            eventPageIndex = -1;
        }
    }

    final void initViewPagerList(List<ThemeLabel> labels) {
        // Results that arrive after the fragment has detached, or while its activity is finishing,
        // are dropped.
        if (!isAdded()) {
            return;
        }
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }

        if (labelList == null) {
            labelList = new ArrayList<ThemeLabel>();
        } else {
            labelList.clear();
        }

        // The 最新 tab is always added first with id -1, so the list has at least one entry even
        // when labels is null.
        ThemeLabel allLabel = new ThemeLabel();
        allLabel.name = "最新";
        allLabel.id = -1L;
        labelList.add(0, allLabel);

        if (labels != null) {
            labelList.addAll(labels);
        }

        if (tabIndicatorView != null && tabIndicatorView.getParent() != null) {
            ((ViewGroup) tabIndicatorView.getParent()).removeView(tabIndicatorView);
        }
        tabIndicatorView = null;

        // With only 最新 there is nothing to switch between, so no tab strip is built and the
        // divider line is hidden.
        if (labelList.size() == 1) {
            indicatorLine.setVisibility(View.GONE);
        } else {
            tabIndicatorView = new TabIndicatorView(getActivity());
            tabIndicatorView.setIndicatorColor(getResources().getColor(R.color.theme_color));
            tabIndicatorView.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) getResources().getDimension(R.dimen.h70)));
            tabIndicatorView.setBackgroundColor(Color.WHITE);
            tabIndicatorView.setVisibility(View.VISIBLE);
            indicatorLine.setVisibility(View.VISIBLE);

            tabIndicatorView.setTextSize((int) getResources().getDimension(R.dimen.w32));
            viewContainer.addView(tabIndicatorView, 0);

            int mode = calculateTabIndicatorMode(labelList);
            tabIndicatorView.setMode(mode);
        }

        if(myFragmentPagerAdapter == null){
            myFragmentPagerAdapter = new ThemeLabelPagerAdapter(this, getChildFragmentManager(), labelList);
        }else{
            myFragmentPagerAdapter.labels = labelList;
        }

        // The adapter is cleared and set on the pager again before notifying, so the pager
        // rebuilds its pages from the new label list.
        myFragmentPagerAdapter.clearFragments();
        viewPager.setAdapter(myFragmentPagerAdapter);
        myFragmentPagerAdapter.notifyDataSetChanged();

        if (tabIndicatorView != null) {
            tabIndicatorView.setTabIndicatorFactory(new ViewPagerIndicatorFactory(viewPager));
        }

        if (labelList.size() > 1) {
            viewPager.setCurrentItem(currentPagerItem);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    private void loadThemeLabel() {
        departmentNo = App.getInstance().getSelectedArea().departmentNo;

        // TYPE_CLUE requests type 0, and every other type requests 5.
        int questType = 0;
        if (type == TYPE_CLUE) {
            questType = 0;
        } else {
            questType = 5;
        }


        emptyView.showLoading();

        ClueApi.findThemeContentByDepartmentNo(getActivity(), departmentNo, questType, new ThemeLabelCallback(this));
    }

    public void initData() {
        labelList = new ArrayList<ThemeLabel>();
        loadThemeLabel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recording the area here and again in loadThemeLabel means the first resume, which
        // follows onCreateView's initData, does not request the labels a second time.
        departmentNo = App.getInstance().getSelectedArea().departmentNo;
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation; on a later call the cached view is
        // passed to removeSelf and returned without loading data again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_theme_label, null);
            viewContainer = contentView.findViewById(R.id.view_container);
            viewPager = contentView.findViewById(R.id.view_pager);
            indicatorLine = contentView.findViewById(R.id.indicator_line);
            emptyView = contentView.findViewById(R.id.empty_view);

            Bundle data = getArguments();
            if (data != null) {
                type = data.getInt("type", TYPE_CLUE);
            }
            initData();
        } else {
            removeSelf(contentView);
        }

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        //fragment未显示不处理
        if (!this.isResumed()) {
            return;
        }

        // A RefreshEvent acts like a resume: it reloads on an area change and otherwise reapplies
        // a pending label selection.
        doOnResume();
    }

    @Subscribe
    public void onEventMainThread(LabelSelectEvent event) {
        //类型不一致不处理
        if (event.type != type) {
            return;
        }

        long id = event.labelId;

        // Linear search for the label's position; an id not in the list leaves -1, which
        // changePager ignores. The index stays in eventPageIndex so the next resume applies it
        // again.
        int pageIndex = -1;
        for (int i = 0; i < labelList.size(); i++) {
            if (id == labelList.get(i).id) {
                pageIndex = i;
                break;
            }
        }

        eventPageIndex = pageIndex;

        changePager(eventPageIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        doOnResume();
    }
}
