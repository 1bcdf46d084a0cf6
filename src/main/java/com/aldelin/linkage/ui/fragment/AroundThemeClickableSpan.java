/*
 * Styles a theme link inside text shown by an AroundListFragment and, on tap, opens the theme's
 * clue list for the InformationVo tagged on the tapped view, but only after the login check
 * passes.
 */
package com.aldelin.linkage.ui.fragment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.ui.activity.ClueThemeListActivity;

class AroundThemeClickableSpan extends ClickableSpan {

    final AroundListFragment fragment;

    AroundThemeClickableSpan(AroundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View textView) {
        // The span gets its data from the host view's tag, so that view must carry an
        // InformationVo before the link can be tapped.
        InformationVo clueVo= (InformationVo) textView.getTag();
        if (App.getInstance().getLoginUser().checkLogin(fragment.getActivity())) {
            ClueThemeListActivity.start(fragment.getActivity(),clueVo.information.themeContentId,clueVo.themeContentName);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(fragment.getActivity().getResources().getColor(R.color.theme_color));
    }
}
