/*
 * Searches short posts ("说说") by keyword for the selected department, and shows saved search
 * history and hot searches until a search runs. onCreate opens the "topic" SharedPreferences and
 * reads the department before initView. initView loads history from preferences into a flow layout
 * and requests hot searches. A search through onQuickSearch hides the history and hot areas, fills
 * the input and calls getData, which requests matching themes and builds a fresh paged list
 * adapter whose loader calls back into loadPageData. Keywords are kept newest first as one
 * comma-joined string under "histopic_list", and event bus handlers keep loaded results in step
 * with deletions and counter changes made elsewhere.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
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
import com.aldelin.linkage.api.entity.ThemeLabel;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.api.entity.User;
import com.aldelin.linkage.event.ClueDeleteEvent;
import com.aldelin.linkage.event.TopicChangedEvent;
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

/**
 * 话题搜索页面
 */
public class TopicSearchActivity extends BaseActivity {

    /**
     * Upper bound on stored history keywords; cacheKeywork trims the list to this many entries.
     */
    private final static int MAX_CACHE = 6;
    EditText searchInput;
    ImageView ivClose;
    Button btSearch;
    LazyLoadListView lazyListView;
    TopicHotSearchAdapter hotAdapter;
    View v_Height;
    LinearLayout ll_allHot, ll_result, cleanAllHis;
    ThemeAdapter themeAdapter;
    FlowLayout flowLayout, tcy_hot_label, fl_theme;
    LinearLayout ll_theme;
    LazyLoadAdapter topicAdapter;
    /**
     * Replaced by a new list each time history is re-read from preferences, so the adapter has to
     * be handed the current instance through setItems after each reload.
     */
    ArrayList<String> mhisTopicList = new ArrayList<String>();
    ArrayList<Hotsearch> mhotList = new ArrayList<Hotsearch>();
    List<ThemeLabel> mTheme = new ArrayList<ThemeLabel>();
    HistoryAdapter adapter;
    String keyword;
    private String[] split = null;

    SharedPreferences sp = null;// 定义一个保存数据的sharedPreferences
    protected User user;// 用户信息
    protected String departmentNo = null;
    private LinearLayout close, cleanHis;
    /**
     * Info type sent with the hot-search and theme requests; the delete handler filters on the
     * matching type 5.
     */
    private final String INFOTYPE = "5";
    /**
     * Created lazily in buildThemeLabelContentText and then shared by every label it builds.
     */
    ClickableSpan clickableSpan = null;
    //添加记录/显示记录
    final void cacheKeywork(String key) {
        // Null or empty keywords are neither stored nor shown.
        if (NameUtils.isEmpty(key)) {
            return;
        }
        boolean isAddKey = true;
        // A keyword that is already in the list keeps its position and is not moved to the front.
        if (!ListUtils.isEmpty(mhisTopicList)) {
            for (String k : mhisTopicList) {
                if (k.equals(key)) {
                    isAddKey = false;
                }
            }
        }
        if (isAddKey) {
            mhisTopicList.add(0, key);
        }
        // Removing at index MAX_CACHE drops the oldest entries. For example, with six stored
        // keywords a to f and the new key g, the list is g,a,b,c,d,e,f, and f at index 6 is
        // removed to leave g,a,b,c,d,e.
        while (mhisTopicList.size() > MAX_CACHE) {
            mhisTopicList.remove(MAX_CACHE);
        }
        // commit writes synchronously; the list is then rebuilt from the stored string so the
        // adapter shows exactly what was saved.
        sp.edit().putString("histopic_list", TextUtils.join(",", mhisTopicList))
                .commit();
        split = sp.getString("histopic_list", "").split(",");
        mhisTopicList = new ArrayList<String>(split.length);
        for (String s : split) {
            mhisTopicList.add(s);
        }
        adapter.setItems(mhisTopicList);
        adapter.notifyDataSetChanged();
    }

    //加载数据
    final void getData(String keyword) {
        //搜素推荐话题列表
        ClueApi.searchThemeContentByDepartmentNo(this, departmentNo, keyword, INFOTYPE, new ThemeCallback(this));
        //搜素主题详细信息列表
        topicAdapter = new TopicSearchAdapter(this, this, lazyListView);
        topicAdapter.setPageSize(10);
        // The loader carries the keyword so that later pages request the same search.
        topicAdapter.setLoadCallback(new SearchPageLoader(this, keyword));
        lazyListView.setAdapter(topicAdapter);
        topicAdapter.reload();

    }

    //加载控件/隐藏
    private void initView() {
        // Header view holding the theme row; its children must be looked up on this inflated view,
        // not on the activity layout.
        View view = getLayoutInflater().inflate(R.layout.activity_clue_theme_serach, null);
        fl_theme = view.findViewById(R.id.fl_theme);
        ll_theme = view.findViewById(R.id.ll_theme);
        v_Height = findViewById(R.id.v_Height);
        ll_allHot = findViewById(R.id.ll_allHot);
        ll_result = findViewById(R.id.ll_result);
        //搜索结果列表
        lazyListView = findViewById(R.id.ptr_lazy_list_view);
        // As a list header, the theme row scrolls together with the results.
        lazyListView.addHeaderView(view);
        //清空历史按钮和历史记录区域
        cleanHis = findViewById(R.id.ll_cleanHis);
        cleanAllHis = findViewById(R.id.ll_cleanAllHis);
        //关闭按钮和搜索按钮
        close = findViewById(R.id.ll_close);
        searchInput = findViewById(R.id.etUserName);
        ivClose = findViewById(R.id.ivClose);
        btSearch = findViewById(R.id.btSearch);
        //获取历史记录
        flowLayout = findViewById(R.id.tcy_my_label);
        //获取热门话题列表
        tcy_hot_label = findViewById(R.id.tcy_hot_label);
        //输入框字段监听器
        searchInput.addTextChangedListener(new TopicSearchTextWatcher(this));
        searchInput.setHint("搜说说");
        //小叉和搜索按钮
        ivClose.setOnClickListener(new TopicClearSearchClickListener(this));
        close.setOnClickListener(new FinishClickListener(this));
        btSearch.setOnClickListener(new TopicSearchButtonClickListener(this));
        //清空历史记录
        cleanHis.setOnClickListener(new TopicClearHistoryClickListener(this));
        adapter = new HistoryAdapter(this, this, mhisTopicList, R.layout.activity_serch_item);

        // showDatavoid may replace mhisTopicList, so setItems below gives the adapter the rebuilt
        // list instead of the one passed to its constructor.
        showDatavoid();
        adapter.setItems(mhisTopicList);

        flowLayout.setAdapter(adapter);

        //获取热门搜索
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, R.string.errcode_network_unavailable);
            return;
        }
        ClueApi.findHotSearch(this, departmentNo, INFOTYPE, new HotSearchCallback(this));

    }

    //加载分页
    final void loadPageData(int currentSize, int intPageNo, boolean isRefresh,
                            String key) {
        loadPublicPageData(currentSize, intPageNo, isRefresh, key);
    }

    //获取分页api
    private void loadPublicPageData(int currentSize, int intPageNo,
                                    boolean isRefresh, String key) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, R.string.errcode_network_unavailable);
            return;
        }
        // currentSize and key go both into the request and into the callback that receives its
        // response.
        ClueApi.searchCasualTalksForPage(this, departmentNo, key, currentSize, intPageNo, new TopicSearchCallback(this, currentSize, key));
    }


    //快速搜索
    final void onQuickSearch(String key) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, R.string.errcode_network_unavailable);
            return;
        }
        // Switches from the history and hot-search view to the results list.
        lazyListView.setVisibility(View.VISIBLE);
        cleanAllHis.setVisibility(View.GONE);
        ll_allHot.setVisibility(View.GONE);
        v_Height.setVisibility(View.GONE);
        keyword = key;
        searchInput.setText(keyword);
        // Puts the cursor after the keyword just filled into the input.
        searchInput.setSelection(keyword.length());
        getData(keyword);
    }
    //显示历史记录
    final void showDatavoid() {
        // A missing or empty value leaves the history area as it was and keeps the current list.
        String histopicList = sp.getString("histopic_list", "");
        if (!NameUtils.isEmpty(histopicList)) {
            cleanAllHis.setVisibility(View.VISIBLE);
            // Splitting on commas reverses the join done in cacheKeywork.
            split = histopicList.split(",");
            if (split != null && split.length > 0) {

                mhisTopicList = new ArrayList<String>(split.length);
                for (String string : split) {
                    mhisTopicList.add(string);
                }
            }
        }
    }
    /**
     * Builds "# name # " with one clickable span over the whole text; for example, "abc" gives an
     * 8-character string spanned from 0 to 8. A null or empty name gives an empty result with no
     * span.
     */
    protected CharSequence buildThemeLabelContentText(final String labelName) {
        CharSequence labelText = "";
        if (TextUtils.isEmpty(labelName)) return labelText;
        final String label = "# " + labelName + " # ";
        SpannableString spantext = new SpannableString(label);
        labelText = spantext;
        if (clickableSpan == null) {
            clickableSpan = new LabelClickableSpan(this);
        }
        spantext.setSpan(clickableSpan, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return labelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_search);
        departmentNo = App.getInstance().getSelectedArea().departmentNo;
        user = App.getInstance().getLoginUser();
        // Preferences and departmentNo must be set before initView, which reads history from sp
        // and sends departmentNo with the hot-search request.
        sp = getSharedPreferences("topic", Activity.MODE_PRIVATE);
        initView();

    }

    @Subscribe
    public void onEventMainThread(ClueDeleteEvent event) {
        // Only deletions of type 5 concern this list; all others are ignored.
        if (event.type != 5) {
            return;
        }
        if (topicAdapter == null) {
            return;
        }
        List<TopicVo> items = topicAdapter.getItems();
        if (ListUtils.isEmpty(items)) {
            return;
        }
        TopicVo vo = null;
        // Only the first loaded item with the deleted id is removed.
        for (TopicVo topicVo : items) {
            if (topicVo.casualTalk.id == event.informationId) {
                vo = topicVo;
                break;
            }
        }
        if (vo != null) {
            topicAdapter.getItems().remove(vo);
            topicAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventMainThread(TopicChangedEvent event) {
        if (topicAdapter == null) {
            return;
        }
        List<TopicVo> items = topicAdapter.getItems();
        if (items == null) {
            return;
        }
        // Every loaded item with the changed id receives the new counts and praise and concern
        // states, and the list is redrawn after each match.
        for (TopicVo vo : items) {
            if (vo.casualTalk.id == event.topic.casualTalk.id) {
                vo.casualTalk.praiseNum = event.topic.casualTalk.praiseNum;
                vo.casualTalk.commentNum = event.topic.casualTalk.commentNum;
                vo.casualTalk.concernNum = event.topic.casualTalk.concernNum;
                vo.concernState = event.topic.concernState;
                vo.praiseState = event.topic.praiseState;
                vo.casualTalk.views = event.topic.casualTalk.views;
                topicAdapter.notifyDataSetChanged();
            }
        }
    }
}
