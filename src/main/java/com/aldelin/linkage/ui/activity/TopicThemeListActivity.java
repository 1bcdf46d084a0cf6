/*
 * Shows a paged, pull-to-refresh list of posts that belong to one theme, opened through start or
 * getIntent with the theme id and name. onCreate reads the extras, titles the screen with the name
 * and builds the adapter, whose refresh callback calls loadPageData. The result comes back through
 * onDataSuccess or onDataError, carrying the isRefresh flag chosen when the request was made. Rows
 * are drawn with setContextText, setCommnetIcon and setPraiseIcon, and event bus handlers drop
 * deleted posts and copy changed counters into loaded items.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.api.response.TopicListResponse;
import com.aldelin.linkage.event.ClueDeleteEvent;
import com.aldelin.linkage.event.TopicChangedEvent;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TopicThemeListActivity extends ActionBarActivity {

    /**
     * Created in initView; the event handlers check it for null in case an event arrives earlier.
     */
    PtrLazyAdapter<TopicVo> adapter;

    private static final String THEME_ID = "theme_id";
    private static final String THEME_NAME = "theme_name";
    private ForegroundColorSpan mColorSpan;
    /**
     * -1 when no theme id was passed; in that case no page request is made.
     */
    long mThemeId;
    /**
     * Reused across rows: setContextText clears and refills this one builder on every call.
     */
    private SpannableStringBuilder mSpanBuilder;
    private PtrLazyListView ptrLazyListView;
    private String mThemeName;

    /**
     * 获取Intent
     * @param context 上下文
     * @param themeId 话题ID
     * @param themeName 话题名称
     * @return 打开话题列表的Intent
     */
    public static Intent getIntent(Context context, long themeId, String themeName) {
        Intent intent = new Intent(context, TopicThemeListActivity.class);
        // Ids that are zero or negative are left out, so processIntent reads them back as -1.
        if (themeId > 0) intent.putExtra(THEME_ID, themeId);
        intent.putExtra(THEME_NAME,themeName);
        return intent;
    }


    private View.OnClickListener onAddTopicClick = new TopicThemeAddTopicClickListener(this);
    View.OnClickListener onItemClickListener = new TopicThemeCommentClickListener(this);

    private void initView() {
        ImageView imageView =findViewById(R.id.topic_create);
        imageView.setImageResource(R.drawable.square_topic_create);
        imageView.setOnClickListener(onAddTopicClick);
        ptrLazyListView = findViewById(R.id.ptr_lazy_list_view);
        // Pages hold 10 items, and reload at the end starts the first load through
        // ThemeListPageLoader.
        adapter = new TopicThemeListAdapter(this, this, ptrLazyListView);
        adapter.setPageSize(10);
        adapter.setRefreshCallback(new ThemeListPageLoader(this));
        ptrLazyListView.setAdapter(adapter);
        adapter.reload();
    }

    final void loadPageData(int currentSize, int intPageNo, boolean isRefresh) {
        loadPublicPageData(currentSize, intPageNo, isRefresh);
    }

    //加载数据
    private void loadPublicPageData(int currentSize, int intPageNo, boolean isRefresh) {

        // With no valid theme id no request is sent, and neither onDataSuccess nor onDataError is
        // called.
        if (mThemeId != -1) {
            //调用接口
            ClueApi.findCasualTalksForPage(this, user.getId(), App.getInstance().getSelectedArea().departmentNo,
                    Long.toString(mThemeId), currentSize, intPageNo, new TopicThemeListCallback(this, isRefresh));
        }
    }

    /**
     * Sends a failure to the adapter method that matches the kind of load that was running.
     */
    final void onDataError(boolean isRefresh) {
        if (isRefresh) {
            adapter.onRefreshFailed();
        } else {
            adapter.onLoadFailed();
        }

    }

    final void onDataSuccess(TopicListResponse response, boolean isRefresh) {
        // A response flagged as unsuccessful is handled as an error; on success the rows go to
        // onRefreshData for a refresh and to onDataLoaded for a further page.
        if (response.isSuccess()) {
            if (isRefresh) {
                adapter.onRefreshData(response.response.getModule().rows);
            } else {
                adapter.onDataLoaded(response.response.getModule().rows);
            }
        } else {
            onDataError(isRefresh);
        }
    }

    private void processIntent(Intent intent) {
        // A missing id defaults to -1, which loadPublicPageData treats as no theme.
        mThemeId = intent.getLongExtra(THEME_ID, -1);
        mThemeName = intent.getStringExtra(THEME_NAME);
    }

    final void setContextText(TextView contentTextView, String title, String mContent) {
        // The builder and the color span are created on first use and then kept for later rows.
        if (mSpanBuilder == null || mColorSpan == null) {
            mSpanBuilder = new SpannableStringBuilder();
            mColorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(TopicThemeListActivity.this, R.color.theme_color));
        }
        mSpanBuilder.clear();
        // An empty title leaves plain content with no prefix; otherwise the formatted theme string
        // is prepended and colored over exactly its own length.
        if (!TextUtils.isEmpty(title)) {
            String theme = String.format(getString(R.string.theme_link_format), title);
            mSpanBuilder.append(theme);
            mSpanBuilder.setSpan(mColorSpan, 0, theme.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mSpanBuilder.append(mContent);
        com.keyboard.d.e.a(this, contentTextView,
                mSpanBuilder);
        contentTextView.setText(mSpanBuilder);
    }

    public static void start(Activity context, long themeId,String themeName) {
        context.startActivity(getIntent(context, themeId,themeName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needSession();
        setContentView(R.layout.activity_theme_list);
        // Extras are read before setTitle and initView, because the reload in initView already
        // sends mThemeId.
        processIntent(getIntent());
        setTitle(mThemeName);
        initView();
    }

    @Subscribe
    public void onEventMainThread(ClueDeleteEvent event) {
        // Only deletions of type 5 affect this list.
        if (event.type != 5) {
            return;
        }
        if (adapter == null) {
            return;
        }
        List<TopicVo> items = adapter.getItems();
        if (ListUtils.isEmpty(items)) {
            return;
        }
        TopicVo vo = null;
        for (TopicVo topicVo : items) {
            if (topicVo.casualTalk.id == event.informationId) {
                vo = topicVo;
                break;
            }
        }
        if (vo != null) {
            adapter.getItems().remove(vo);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventMainThread(TopicChangedEvent event) {
        if (adapter == null) {
            return;
        }
        List<TopicVo> items = adapter.getItems();
        if (items == null) {
            return;
        }
        // Each matching item gets the new counters and states, and the adapter redraws after every
        // match.
        for (TopicVo vo : items) {
            if (vo.casualTalk.id == event.topic.casualTalk.id) {
                vo.casualTalk.praiseNum = event.topic.casualTalk.praiseNum;
                vo.casualTalk.commentNum = event.topic.casualTalk.commentNum;
                vo.casualTalk.concernNum = event.topic.casualTalk.concernNum;
                vo.concernState = event.topic.concernState;
                vo.praiseState = event.topic.praiseState;
                vo.casualTalk.views = event.topic.casualTalk.views;
                adapter.notifyDataSetChanged();
            }
        }

    }


    protected void setCommnetIcon(TextView mCommentText, long commentNumber) {
        // A count above zero shows the blue icon; zero or a negative count shows the gray one.
        if (commentNumber > 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_comment_blue);
            // setCompoundDrawables draws with the bounds already set on the drawable, so the
            // bounds are set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCommentText.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_comment_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCommentText.setCompoundDrawables(drawable, null, null, null);
        }
    }

    protected void setPraiseIcon(TextView mPraiseText, int mIsPoint) {
        // Zero shows the gray icon and any other value shows the blue one.
        if (mIsPoint == 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_praise_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mPraiseText.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_praise_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mPraiseText.setCompoundDrawables(drawable, null, null, null);
        }
    }

}
