/*
 * Clickable theme label on the clue detail screen. A tap records an analytics event and opens the
 * theme list for the activity's current informationVo. The label is drawn without an underline, in
 * the theme color.
 */
package com.aldelin.linkage.ui.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;

class ThemeLinkSpan extends ClickableSpan {
    final ClueDetailActivity activity;

    ThemeLinkSpan(ClueDetailActivity activity) { this.activity = activity;}

    @Override
    public void onClick(View widget) {
        AnalyticsHelper.recordEvent(activity, "EVENT_INFORMATION_DETAIL_CLICK_THEME");
        // This relies on informationVo being loaded, which ClueDetailLoadCallback does before the
        // view is built.
        ClueThemeListActivity.start(activity, activity.informationVo.information.themeContentId, activity.informationVo.themeContentName);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(activity.getResources().getColor(R.color.theme_color));
    }
}
