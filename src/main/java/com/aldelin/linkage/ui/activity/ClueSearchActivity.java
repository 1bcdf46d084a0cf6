/*
 * Runs the clue search screen: past keywords kept in the "clue" SharedPreferences under
 * "keyworld_list" as one comma-joined string, hot search labels fetched from the server, and a
 * paged result list with a theme header. onCreate captures the selected department and login user
 * and opens the preferences before initView, which loads the history through showDatavoid and asks
 * ClueApi for hot keywords. onQuickSearch swaps the history and hot panels for the result list and
 * calls getData, which starts a theme search and binds a fresh result adapter. mhisClueList is
 * shared by showDatavoid, cacheKeywork and the history adapter, and each rebuild of it is pushed
 * back with setKeywords.
 */
package com.aldelin.linkage.ui.activity;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.Hotsearch;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.api.entity.ThemeLabel;
import com.aldelin.linkage.api.entity.User;
import com.aldelin.linkage.event.ClueDeleteEvent;
import com.aldelin.linkage.event.ClueUpdateEvent;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.linkage.widget.FlowLayout;
import com.aldelin.mobilelibrary.util.NameUtils;
import com.aldelin.mobilelibrary.util.NetworkUtils;
import com.aldelin.mobilelibrary.widget.list.LazyLoadAdapter;
import com.aldelin.mobilelibrary.widget.list.LazyLoadListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ClueSearchActivity extends BaseActivity {
    //历史搜索记录最多保留的个数
    private static final int MAX_CACHE = 6;
    EditText searchInput;
    ImageView ivClose;
    Button btSearch;
    FlowLayout tcy_hot_label;
    FlowLayout fl_theme;
    FlowLayout flowLayout;
    LinearLayout ll_allHot;
    LinearLayout ll_theme;
    LinearLayout ll_result;
    private LinearLayout ll_cleanHis;
    LinearLayout ll_cleanAllHis;
    View v_Height;
    private LinearLayout ll_close;
    LazyLoadListView lazyListView;
    SearchHistoryAdapter adapter;
    HotSearchAdapter hotAdapter;
    LazyLoadAdapter clueAdapter;
    ThemeLabelAdapter themeAdapter;
    protected User user;

    /**
     * Assigned in onCreate before initView, because showDatavoid reads it during initView.
     */
    SharedPreferences sp = null;
    /**
     * Newest keyword first. showDatavoid and cacheKeywork replace this list with a new object, so
     * the history adapter only sees the change after setKeywords is called again.
     */
    ArrayList<String> mhisClueList = new ArrayList<>();
    ArrayList<Hotsearch> mhotList = new ArrayList<>();
    List<ThemeLabel> mTheme = new ArrayList<>();
    private String[] split = null;
    String keyword;
    protected String departmentNo = null;
    /**
     * Sent as the info type to both the hot search request and the theme search request.
     */
    private final String INFOTYPE = "0";
    /**
     * Created on the first call to buildThemeLabelContentText and then shared by every label it
     * builds.
     */
    ClickableSpan clickableSpan = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_search);
        // Read once here, so every request from this screen uses the area that was selected when
        // it opened.
        departmentNo = App.getInstance().getSelectedArea().departmentNo;
        user = App.getInstance().getLoginUser();
        // Mode 0 is Context.MODE_PRIVATE.
        sp = getSharedPreferences("clue", 0);
        initView();
    }

    /**
     * 线索或评论更新后同步列表中的数据
     */
    @SuppressWarnings("unchecked")
    @Subscribe
    public void onEventMainThread(ClueUpdateEvent event) {//线索更新方法
        // clueAdapter stays null until the first getData, so updates that arrive before any search
        // are ignored.
        if (clueAdapter != null) {
            List<InformationVo> list = clueAdapter.getItems();
            if (list != null) {
                for (InformationVo clue : list) {
                    // The loop does not stop at a match, so every item with the event's id is
                    // refreshed and the list is redrawn once per match.
                    if (clue.information.id == event.informationVo.information.id) {
                        clue.information.praiseNum = event.informationVo.information.praiseNum;
                        clue.information.commentNum = event.informationVo.information.commentNum;
                        clue.concernState = event.informationVo.concernState;
                        clue.praiseState = event.informationVo.praiseState;
                        clue.information.views = event.informationVo.information.views;
                        clueAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Subscribe
    public void onEventMainThread(ClueDeleteEvent event) {
        // Only type 0 removes a clue; other types are ignored here.
        if (event.type == 0) {//删除线索
            if (clueAdapter != null) {
                List<InformationVo> lists = clueAdapter.getItems();
                if (!ListUtils.isEmpty(lists)) {
                    InformationVo info = null;
                    // Only the first item with the id is taken, and it is removed after the loop
                    // ends, since removing from the list while iterating it would throw
                    // ConcurrentModificationException.
                    for (InformationVo informationVo : lists) {
                        if (informationVo.information.id == event.informationId) {
                            info = informationVo;
                            break;
                        }
                    }
                    if (info != null) {
                        clueAdapter.getItems().remove(info);
                        clueAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * 开始搜索
     */
    final void onQuickSearch(String search) {
        // Offline, only a toast is shown: the keyword, the panels and the results stay as they
        // were.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, R.string.errcode_network_unavailable);
        } else {
            keyword = search;
            // Shows the result list and hides the clear-history row, the hot panel and the spacer
            // view.
            lazyListView.setVisibility(View.VISIBLE);
            ll_cleanAllHis.setVisibility(View.GONE);
            ll_allHot.setVisibility(View.GONE);
            v_Height.setVisibility(View.GONE);
            // setText also fires the SearchTextWatcher added in initView; the caret is then moved
            // to the end of the text.
            searchInput.setText(search);
            searchInput.setSelection(searchInput.length());
            getData(search);
        }
    }

    /**
     * 记录搜索关键字:新的关键字添加在第一位,已存在的不重复添加,最多保留MAX_CACHE个
     */
    final void cacheKeywork(String sSearch) {
        // Keywords that NameUtils.isEmpty rejects are not stored, and the history is left
        // untouched.
        if (!NameUtils.isEmpty(sSearch)) {
            boolean bAdd = true;
            if (!ListUtils.isEmpty(mhisClueList)) {
                // A keyword already in the list keeps its position instead of moving to the front:
                // with [a, b] and search b the list stays [a, b].
                for (String sName : mhisClueList) {
                    if (sName.equals(sSearch)) {
                        bAdd = false;
                    }
                }
            }
            if (bAdd) {
                mhisClueList.add(0, sSearch);
            }
            while (mhisClueList.size() > MAX_CACHE) {
                mhisClueList.remove(MAX_CACHE);
            }
            // commit writes synchronously; the string is then read back and split on commas to
            // rebuild mhisClueList as a new list, which is why the adapter is given it again
            // below.
            sp.edit().putString("keyworld_list", TextUtils.join(",", mhisClueList)).commit();
            split = sp.getString("keyworld_list", "").split(",");
            mhisClueList = new ArrayList<String>(split.length);
            for (String s : split) {
                mhisClueList.add(s);
            }
            adapter.setKeywords(mhisClueList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询数据显示出来
     */
    final void loadPageData(int pageIndex, int pageSize, boolean isPullToRefresh, String search) {
        loadPublicPageData(pageIndex, pageSize, isPullToRefresh, search);
    }

    private void loadPublicPageData(int pageIndex, int pageSize, boolean isPullToRefresh, String search) {
        // Results are limited to the departmentNo captured in onCreate; SearchResultCallback
        // receives this activity, the page index and the search text.
        ClueApi.searchInformationsForPage(this, departmentNo, search, pageIndex, pageSize, new SearchResultCallback(this, pageIndex, search));
    }

    /**
     * Each call starts a theme search and replaces clueAdapter with a new SearchResultAdapter, so
     * earlier results and their paging are dropped and the event handlers work on the new list.
     */
    final void getData(String search) {
        //搜索主题关键字
        ClueApi.searchThemeContentByDepartmentNo(this, departmentNo, search, INFOTYPE, new SearchThemeCallback(this));
        //搜索信息关键字
        clueAdapter = new SearchResultAdapter(this, this, lazyListView);
        // Results are requested ten per page.
        clueAdapter.setPageSize(10);
        clueAdapter.setLoadCallback(new SearchLoadMoreListener(this, search));
        // The adapter is set on the list before reload, so the loaded rows go to the list being
        // shown.
        lazyListView.setAdapter(clueAdapter);
        clueAdapter.reload();
    }

    /**
     * 显示所有数据
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {

        // Inflated with no parent and added as a list header below, so the theme labels scroll
        // with the results; fl_theme and ll_theme are therefore looked up in the header, not in
        // the activity layout.
        View headerView = getLayoutInflater().inflate(R.layout.activity_clue_theme_serach, null);

        fl_theme = headerView.findViewById(R.id.fl_theme);
        ll_theme = headerView.findViewById(R.id.ll_theme);
        v_Height = findViewById(R.id.v_Height);
        ll_allHot = findViewById(R.id.ll_allHot);
        ll_result = findViewById(R.id.ll_result);
        ll_cleanHis = findViewById(R.id.ll_cleanHis);
        ll_cleanAllHis = findViewById(R.id.ll_cleanAllHis);
        ll_close = findViewById(R.id.ll_close);
        searchInput = findViewById(R.id.etUserName);
        ivClose = findViewById(R.id.ivClose);
        btSearch = findViewById(R.id.btSearch);
        tcy_hot_label = findViewById(R.id.tcy_hot_label);
        flowLayout = findViewById(R.id.tcy_my_label);
        lazyListView = findViewById(R.id.ptr_lazy_list_view);

        lazyListView.addHeaderView(headerView);

        //设置自动监听输入事件
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        searchInput.setHint("搜爆料");

        //清理查询用户信息
        ivClose.setOnClickListener(new ClearSearchClickListener(this));
        ll_close.setOnClickListener(new ClueSearchBackClickListener(this));

        //查询
        btSearch.setOnClickListener(new SearchClickListener(this));

        ll_cleanHis.setOnClickListener(new ClearHistoryClickListener(this));//清除历史记录

        // The adapter is built with the list as it stands now; showDatavoid may then replace
        // mhisClueList, so setKeywords hands the adapter the loaded list.
        adapter = new SearchHistoryAdapter(this, this, mhisClueList, R.layout.activity_serch_item);//记录搜索的初始化

        showDatavoid(); //判断有无历史记录
        adapter.setKeywords(mhisClueList);
        flowLayout.setAdapter(adapter);

        //获取热点搜索
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, R.string.errcode_network_unavailable);
        } else {
            ClueApi.findHotSearch(this, departmentNo, INFOTYPE, new HotKeywordCallback(this));//获取热点搜索记录
        }
    }

    /**
     * 每次初始化的时候将历史记录的数据记载进来
     */
    final void showDatavoid() {
        // An empty or missing saved string leaves mhisClueList as it is, and the clear-all row
        // keeps the visibility set by its layout.
        String sHiss = sp.getString("keyworld_list", "");
        if (!NameUtils.isEmpty(sHiss)) {
            ll_cleanAllHis.setVisibility(View.VISIBLE);//清空图标显示
            // Example: a saved "a,b,c" becomes the list [a, b, c], newest first, in the order
            // cacheKeywork stored it.
            split = sp.getString("keyworld_list", "").split(","); //获取历史搜索记录，用“，”隔开
            if ((split != null) && (split.length > 0)) {
                mhisClueList = new ArrayList<String>(split.length);
                for (String s : split) {
                    mhisClueList.add(s);
                }
            }
        }
    }

    /**
     * Returns an empty string for an empty or null name; otherwise it wraps the name in hash marks
     * with one clickable span over the whole text, e.g. "News" gives "# News # " with the span
     * covering characters 0 to 9.
     */
    protected CharSequence buildThemeLabelContentText(String themeName) {
        CharSequence content = "";
        if (!TextUtils.isEmpty(themeName)) {
            String txt = "# " + themeName + " # ";
            if (clickableSpan == null) {
                clickableSpan = new SearchLinkSpan(this);
            }
            SpannableString spanableInfo = new SpannableString(txt);
            spanableInfo.setSpan(clickableSpan, 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content = spanableInfo;
        }
        return content;
    }


}
