/*
 * Clickable span that opens a theme list chosen by the tag of the view it was clicked in, and
 * draws its text in the theme color without an underline.
 */
package com.aldelin.linkage.ui.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.api.entity.TopicVo;

class LabelClickableSpan extends ClickableSpan {

	final TopicSearchActivity activity;

	LabelClickableSpan(TopicSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// An InformationVo tag opens ClueThemeListActivity and a TopicVo tag opens
		// TopicThemeListActivity; any other tag, including null, does nothing.
		Object info = view.getTag();
		if (info instanceof InformationVo) {
			final InformationVo informationVo = (InformationVo) info;
			ClueThemeListActivity.start(activity,
					informationVo.information.themeContentId,
					informationVo.themeContentName);
		} else if (info instanceof TopicVo) {
			final TopicVo topicVo = (TopicVo) info;
			TopicThemeListActivity.start(activity,
					topicVo.casualTalk.themeContentId,
					topicVo.casualTalk.themeContentName);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Overrides the default underlined link look.
		ds.setUnderlineText(false);
		ds.setColor(activity.getResources().getColor(R.color.theme_color));
	}

}
