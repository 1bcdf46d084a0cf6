/*
 * Clickable theme label inside a search result's text. The row item stored in the clicked view's
 * tag picks the target screen: an InformationVo opens the clue theme list, and a TopicVo opens the
 * topic theme list with its casualTalk theme. Any other tag is ignored.
 */
package com.aldelin.linkage.ui.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.api.entity.TopicVo;

class SearchLinkSpan extends ClickableSpan {
    final ClueSearchActivity activity;

    SearchLinkSpan(ClueSearchActivity activity) { this.activity = activity;}

    @Override
    public void onClick(View widget) {
        // SearchResultAdapter stores the row's InformationVo as the tag of the content text view
        // that hosts this span.
        Object tag = widget.getTag();
        if (tag instanceof InformationVo) {
            InformationVo vo = (InformationVo)tag;
            ClueThemeListActivity.start(activity, vo.information.themeContentId, vo.themeContentName);
        } else if (tag instanceof TopicVo) {
            TopicVo vo = (TopicVo)tag;
            TopicThemeListActivity.start(activity, vo.casualTalk.themeContentId, vo.casualTalk.themeContentName);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The label is drawn without an underline, in the theme color.
        ds.setUnderlineText(false);
        ds.setColor(activity.getResources().getColor(R.color.theme_color));
    }
}
