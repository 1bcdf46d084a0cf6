/*
 * Makes a theme label in the square list clickable. Every click is recorded as an analytics event,
 * and a logged-in user may be taken to the theme's list screen. The clicked view's tag carries the
 * item: an InformationVo opens ClueThemeListActivity and a TopicVo opens TopicThemeListActivity,
 * each with its theme content id and name. updateDrawState draws the label without an underline,
 * in the app's theme colour.
 */
package com.aldelin.linkage.ui.fragment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.ui.activity.ClueThemeListActivity;
import com.aldelin.linkage.ui.activity.TopicThemeListActivity;

class SquareThemeSpan extends ClickableSpan {

    final SquareBaseListFragment fragment;

    SquareThemeSpan(SquareBaseListFragment BaseListFragment) {
        this.fragment = BaseListFragment;
    }

    @Override
    public void onClick(View v) {
        Object data = v.getTag();
        AnalyticsHelper.recordEvent(fragment.getActivity(),
                "EVENT_INFORMATION_LIST_CLICK_THEME");
        if (fragment.user.checkLogin(fragment.getActivity())) {
            // Navigation happens only when the fragment shows the 最新 (latest) theme with no
            // themeId, or in the LIST_TYPE_MINE or LIST_TYPE_MY_CONCERN lists. Tags of any other
            // type are ignored.
            if (("最新".equals(fragment.themeName) && null == fragment.themeId)
                    || fragment.listType == SquareBaseListFragment.LIST_TYPE_MINE
                    || fragment.listType == SquareBaseListFragment.LIST_TYPE_MY_CONCERN) {
                if (data instanceof InformationVo) {
                    InformationVo vo = (InformationVo) data;
                    ClueThemeListActivity.start(fragment.getActivity(),
                            vo.information.themeContentId, vo.themeContentName);
                } else if (data instanceof TopicVo) {
                    TopicVo vo = (TopicVo) data;
                    TopicThemeListActivity.start(fragment.getActivity(),
                            vo.casualTalk.themeContentId,
                            vo.casualTalk.themeContentName);
                }
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(fragment.getActivity().getResources().getColor(R.color.theme_color));
    }
}
