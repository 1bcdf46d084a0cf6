/*
 * Makes the topic's theme name clickable text: a tap records an analytics event and opens the
 * theme list for the topic's themeContentId and themeContentName.
 */
package com.aldelin.linkage.ui.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;

class ThemeClickSpan extends ClickableSpan {
    final TopicCommentActivity activity;

    ThemeClickSpan(TopicCommentActivity topicCommentActivity) {
        this.activity = topicCommentActivity;
    }

    @Override
    public void onClick(View widget) {
        AnalyticsHelper.recordEvent(activity, "EVENT_INFORMATION_DETAIL_CLICK_THEME");
        TopicThemeListActivity.start(activity, activity.mTopicVo.casualTalk.themeContentId, activity.mTopicVo.casualTalk.themeContentName);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Draws the link in theme_color with no underline, replacing the default link look.
        ds.setUnderlineText(false);
        ds.setColor(activity.getResources().getColor(R.color.theme_color));
    }
}
