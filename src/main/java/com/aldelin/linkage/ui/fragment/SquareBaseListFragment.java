/*
 * Abstract base for list fragments that share one list layout and a list type chosen through
 * fragment arguments. Callers choose the type with one of the three setters before creation;
 * onCreate reads the arguments into themeId, themeName and listType, and throws if none were set.
 * onCreateView inflates the layout once and keeps it in contentView, calling the subclass's
 * initAdapter only on that first inflation. Helper methods build a clickable theme label and pick
 * praise and comment icons.
 */
package com.aldelin.linkage.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public abstract class SquareBaseListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These keys are shared by the setters that write the argument bundle and by onCreate, which
     * reads it.
     */
    private final String KEY_THEME_ID = "theme_id";
    private final String KEY_THEME_NAME = "theme_name";

    private final String KEY_LIST_TYPE = "list_type";

    protected LayoutInflater layoutInflater;

    protected View contentView;

    protected PtrLazyListView ptrLazyListView;
    protected LinearLayout linNoData;
    protected TextView tvAddClue;


    protected String themeId = null;
    protected String themeName = null;
    protected String departmentNo = null;
    /**
     * Stays LIST_TYPE_PUBLIC when the arguments carry no list type.
     */
    protected int listType = LIST_TYPE_PUBLIC;

    public static final int LIST_TYPE_PUBLIC = 1;
    public static final int LIST_TYPE_MINE = 2;
    public static final int LIST_TYPE_MY_CONCERN = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The department is captured once at creation from the current login user.
        departmentNo = App.getApp().getLoginUser().departmentNo;
        //这里只需要获bundle
        Bundle bundle = getArguments();
        // Arguments are required. Each of the three setters supplies a bundle, so one of them must
        // be called before the fragment is created.
        if (bundle == null){
            throw new IllegalArgumentException("list_type 参数不能为空");
        }
        themeId = bundle.getString(KEY_THEME_ID);
        themeName = bundle.getString(KEY_THEME_NAME);
        // themeId and themeName come back null unless setPublicListType was given non-null values.
        listType = bundle.getInt(KEY_LIST_TYPE, listType);
    }

    /**
     * One span instance is created lazily and reused by every label this fragment builds.
     */
    ClickableSpan clickableSpan = null;

    /**
     * For themeName "News" this yields "# News # " with the whole string clickable. A null or
     * empty name yields an empty string.
     */
    protected CharSequence buildThemeLabelContentText(String themeName) {
        if (TextUtils.isEmpty(themeName)) {
            return "";
        } else {
            String text = "# " + themeName + " # ";
            SpannableString spannableString = new SpannableString(text);
            if (clickableSpan == null) {
                clickableSpan = new SquareThemeSpan(this);
            }
            // The span covers the full text, including the hash marks. EXCLUSIVE_EXCLUSIVE keeps
            // text inserted at either edge outside the span.
            spannableString.setSpan(clickableSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    /**
     * 列表的适配器
     */
    protected abstract void initAdapter();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // The view is cached for the fragment's lifetime, so initAdapter runs once per instance
        // even when the view is requested again.
        if (contentView == null) {
            contentView = getLayoutInflater(savedInstanceState).inflate(R.layout.fragment_list, null);
            ptrLazyListView = contentView.findViewById(R.id.ptr_lazy_list_view);
            linNoData = contentView.findViewById(R.id.ll_no_data);
            tvAddClue = contentView.findViewById(R.id.tv_add_clue);
            tvAddClue.setOnClickListener(this);

            initAdapter();
        } else {
            // On later calls the cached view, with its existing widgets and adapter, goes through
            // removeSelf and is returned again.
            removeSelf(contentView);
        }

        return contentView;
    }

    /**
     * 设置点赞标志
     */
    protected void setPraiseIcon(TextView tvPraiseCount, int praiseCount) {
        // Only zero shows the gray icon. Any other count, negative included, shows blue.
        if (praiseCount == 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_praise_gray);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPraiseCount.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_praise_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPraiseCount.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 设置评论的标志
     */
    protected void setCommentIcon(TextView tvPraiseCount, long commentCount) {
        // Only counts above zero show blue. Zero or negative counts show gray.
        if (commentCount > 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_comment_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPraiseCount.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_comment_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPraiseCount.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Replaces the whole argument bundle, so a theme id and name set by an earlier
     * setPublicListType are dropped.
     */
    public void setMineListType() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_LIST_TYPE, LIST_TYPE_MINE);
        setArguments(bundle);
    }

    public void setMyConcernListType() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_LIST_TYPE, LIST_TYPE_MY_CONCERN);
        setArguments(bundle);
    }

    /**
     * Null theme values are left out of the bundle, and onCreate then reads them back as null.
     */
    public void setPublicListType(String themeId, String themeName) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_LIST_TYPE, LIST_TYPE_PUBLIC);
        if (themeId != null) {
            bundle.putString(KEY_THEME_ID, themeId);
        }
        if (themeName != null) {
            bundle.putString(KEY_THEME_NAME, themeName);
        }
        setArguments(bundle);
    }

}
