/*
 * Lists the clues that belong to one theme, ten per page, with a button to add a clue. getIntent
 * and start build the launch intent; onCreate reads the theme id and name through processIntent,
 * uses the name as the title, then binds a ClueThemeListAdapter whose refresh callback is a
 * PageLoadListener. loadPageData asks ClueApi for a page, and ClueThemeListCallback reports back
 * through onDataSuccess or onDataError, which pass isPullToRefresh on to pick the adapter's
 * refresh hook or load-more hook. Update and delete events patch the shown items, and voice
 * playback stops when the screen pauses.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.api.response.InformationListResponse;
import com.aldelin.linkage.event.ClueDeleteEvent;
import com.aldelin.linkage.event.ClueUpdateEvent;
import com.aldelin.linkage.media.VoicePlayer;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ClueThemeListActivity extends ActionBarActivity {

    private PtrLazyListView ptrLazyListView;
    PtrLazyAdapter<InformationVo> adapter;
    /**
     * Extra keys shared by getIntent and processIntent.
     */
    private static final String THEME_ID = "theme_id";
    private static final String THEME_NAME = "theme_name";
    VoicePlayer remoteSoundPlayer;
    /**
     * -1 when the launch intent carried no theme id.
     */
    long mThemeId ;
    private String mThemeName;
    /**
     * Created together on the first setContextText and reused by every later call.
     */
    private SpannableStringBuilder mSpanBuilder;
    private ForegroundColorSpan mColorSpan;

    public static Intent getIntent(Context context,long themeId, String themeName) {
        Intent intent = new Intent(context, ClueThemeListActivity.class);
        // Ids of zero or below are not stored, so processIntent falls back to -1 and no page is
        // requested: start(activity, 0, name) opens a list that sends no query.
        if(themeId > 0) {
            intent.putExtra(THEME_ID, themeId);
        }
        intent.putExtra(THEME_NAME, themeName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needSession();
        setContentView(R.layout.activity_theme_list);
        // The intent is read before setTitle, since the title is the theme name it carries.
        processIntent(getIntent());

        setTitle(mThemeName);
        initView();
    }

    /**
     * Field initializers run before onCreate, so these listeners exist by the time initView
     * attaches them.
     */
    private View.OnClickListener onAddClueClick = new AddClueClickListener(this);

    View.OnClickListener onItemClickListener = new ThemeItemClickListener(this);

    private void initView() {
        ImageView topicCreate = findViewById(R.id.topic_create);
        topicCreate.setImageResource(R.drawable.square_clue_create);
        topicCreate.setOnClickListener(onAddClueClick);
        ptrLazyListView = findViewById(R.id.ptr_lazy_list_view);

        adapter = new ClueThemeListAdapter(this, this, ptrLazyListView);
        adapter.setPageSize(10);
        adapter.setRefreshCallback(new PageLoadListener(this));
        ptrLazyListView.setAdapter(adapter);
        adapter.reload();
    }

    /**
     * Takes pageSize before pageIndex and passes them to ClueApi in that order, so callers must
     * use the same order.
     */
    final void loadPageData(int pageSize, int pageIndex, boolean isPullToRefresh) {
        loadPublicPageData(pageSize, pageIndex, isPullToRefresh);
    }

    private void loadPublicPageData(final int pageSize, int pageIndex, final boolean isPullToRefresh) {
        // Skipped when there is no theme id, and then neither onDataSuccess nor onDataError runs.
        if(mThemeId != -1) {
            // The theme id travels as a decimal string, e.g. 42 becomes "42".
            ClueApi.findInformationsForPage(this, user.getId(), App.getInstance().getSelectedArea().departmentNo,
                    Long.toString(mThemeId), pageSize, pageIndex, new ClueThemeListCallback(this, isPullToRefresh));
        }
    }


    /**
     * Routes the failure to the refresh hook or to the load-more hook, matching the kind of
     * request that failed.
     */
    final void onDataError(final boolean isPullToRefresh) {
        if (isPullToRefresh) {
            adapter.onRefreshFailed();
        } else {
            adapter.onLoadFailed();
        }
    }

    final void onDataSuccess(final InformationListResponse res, final boolean isPullToRefresh) {
        // A response the server marks as unsuccessful is handled exactly like a failed request.
        if (res.isSuccess()) {
            if (isPullToRefresh) {//刷新或者首次加载列表
                adapter.onRefreshData(res.response.getModule().rows);
            } else {
                adapter.onDataLoaded(res.response.getModule().rows);
            }
        } else {
            onDataError(isPullToRefresh);
        }
    }

    //====================================
    // life cycle methods
    //====================================

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice that is playing when the screen leaves the foreground.
        if (remoteSoundPlayer != null) {
            remoteSoundPlayer.stopPlay();
        }
    }

    private void processIntent(Intent intent) {
        mThemeId = intent.getLongExtra(THEME_ID, -1);
        mThemeName = intent.getStringExtra(THEME_NAME);
    }

    /**
     * Fills tv with the formatted theme link in the theme color followed by the plain content;
     * with an empty themeName only the content is shown.
     */
    final void setContextText(TextView tv, String themeName, String loaclContent) {
        if (mSpanBuilder == null || mColorSpan == null) {
            mSpanBuilder = new SpannableStringBuilder();
            mColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_color));
        }
        // The shared builder is cleared first so that text and spans from the previous call do not
        // carry over.
        mSpanBuilder.clear();
        if (!TextUtils.isEmpty(themeName)) {
            String themeString = String.format(getString(R.string.theme_link_format), themeName);
            mSpanBuilder.append(themeString);
            // The color span covers only the theme part; the content appended next stays uncolored
            // because the span is exclusive at its end.
            mSpanBuilder.setSpan(mColorSpan, 0, themeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mSpanBuilder.append(loaclContent);

        tv.setText(mSpanBuilder);
    }

    public static void start(Activity activity,long themeId, String themeName) {
        activity.startActivity(getIntent(activity,themeId, themeName));
    }

    /**
     * 线索或评论更新后同步列表中的数据
     */
    @SuppressWarnings("unchecked")
    @Subscribe
    public void onEventMainThread(ClueUpdateEvent event) {//线索更新方法
        if (adapter != null) {
            List<InformationVo> list = adapter.getItems();
            if (list != null) {
                // The loop does not stop at a match, so every item with the event's id is updated
                // and the list is redrawn for each one.
                for (InformationVo clue : list) {
                    if (clue.information.id == event.informationVo.information.id) {
                        clue.information.praiseNum = event.informationVo.information.praiseNum;
                        clue.information.commentNum = event.informationVo.information.commentNum;
                        clue.concernState = event.informationVo.concernState;
                        clue.praiseState = event.informationVo.praiseState;
                        clue.information.views = event.informationVo.information.views;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ClueDeleteEvent event) {
        if (event.type == 0) {//删除线索
            if (adapter != null) {
                List<InformationVo> lists = adapter.getItems();
                if (!ListUtils.isEmpty(lists)) {
                    InformationVo info = null;
                    // Only the first item with the id is taken, and it is removed after the loop
                    // so the list is not changed while it is being iterated.
                    for (InformationVo informationVo : lists) {
                        if (informationVo.information.id == event.informationId) {
                            info = informationVo;
                            break;
                        }
                    }
                    if (info != null) {
                        adapter.getItems().remove(info);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

}
