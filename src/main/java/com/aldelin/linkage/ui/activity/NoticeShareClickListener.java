/*
 * Opens the share dialog for an HTML selection item with its share URL, its title and its
 * description stripped of HTML. An empty string, null and "notice" fill the remaining arguments.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.dialog.ShareDialog;
import com.aldelin.linkage.util.HtmlUtil;

class NoticeShareClickListener implements View.OnClickListener {
    final ChoiceHtmlDetailActivity activity;

    NoticeShareClickListener(ChoiceHtmlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ShareDialog(activity, activity.mData.getShareUrl(), activity.mData.getTitle(),
                HtmlUtil.stripHtml(activity.mData.getDescription()), "", null, "notice").show();
    }
}
