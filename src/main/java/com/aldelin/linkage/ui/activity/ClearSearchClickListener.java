/*
 * Click handler for the clear button in the search box. It empties the input, disables the search
 * button and hides the result views. It then shows the history and hot-keyword sections again, but
 * only if each still has data.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.util.NameUtils;

class ClearSearchClickListener implements View.OnClickListener {
    final ClueSearchActivity activity;

    ClearSearchClickListener(ClueSearchActivity activity) {this.activity = activity;}
    @Override
    public void onClick(View view) {
        activity.searchInput.setText("");
        // 让文本框搜索按钮不可用
        activity.btSearch.setFocusable(false);
        activity.btSearch.setEnabled(false);
        activity.btSearch.setTextColor(activity.getResources().getColor(R.color.up));
        // 清空文本框后列表隐藏
        activity.ivClose.setVisibility(View.GONE);
        activity.ll_result.setVisibility(View.GONE);
        activity.lazyListView.setVisibility(View.GONE);
        // 历史记录和热搜词显示
        if (!NameUtils.isEmpty(activity.sp.getString("keyworld_list", ""))) {
            activity.ll_cleanAllHis.setVisibility(View.VISIBLE);
        } else {
            activity.ll_cleanAllHis.setVisibility(View.GONE);
        }
        // mhotList is filled by HotKeywordCallback. Until that request succeeds with rows, the hot
        // section and its spacer stay hidden.
        if (ListUtils.isEmpty(activity.mhotList)) {
            activity.ll_allHot.setVisibility(View.GONE);
            activity.v_Height.setVisibility(View.GONE);
        } else {
            activity.ll_allHot.setVisibility(View.VISIBLE);
            activity.v_Height.setVisibility(View.VISIBLE);
        }
    }
}
