/*
 * Styles a theme link inside text shown by a SquareFragment and, on tap, opens the theme's clue
 * list for the InformationVo tagged on the tapped view, once the login check passes.
 */
package com.aldelin.linkage.ui.fragment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.ui.activity.ClueThemeListActivity;

class SquareThemeClickableSpan extends ClickableSpan {

    final SquareFragment fragment;

    SquareThemeClickableSpan(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View textView) {
        // The clicked view's tag supplies both the theme content id and its name, so the host text
        // view must be tagged before it is tapped.
        InformationVo clueVo= (InformationVo) textView.getTag();
        if (App.getInstance().getLoginUser().checkLogin(fragment.getActivity())) {
            ClueThemeListActivity.start(fragment.getActivity(),clueVo.information.themeContentId,clueVo.themeContentName);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(fragment.getResources().getColor(R.color.theme_color));
    }
}
