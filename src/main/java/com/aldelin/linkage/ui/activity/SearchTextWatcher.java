/*
 * Keeps the search screen's controls in step with the query box. With non-empty text the search
 * button is enabled and the clear icon shown. With empty text the button is disabled, the result
 * views are hidden, and the history and hot-search sections are shown only if they have content.
 */
package com.aldelin.linkage.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.util.NameUtils;

class SearchTextWatcher implements TextWatcher {
  SearchTextWatcher(ClueSearchActivity owner) {
    activity = owner;
    minLength = 0;
  }

  final ClueSearchActivity activity;
  /**
   * Holds the CharSequence passed to beforeTextChanged, which afterTextChanged reads; it is null
   * until the first beforeTextChanged call.
   */
  private CharSequence text;
  /**
   * Fixed at 0, so any non-empty text passes the length test.
   */
  private final int minLength;

  @Override
  public void afterTextChanged(Editable s) {
    if (!NameUtils.isEmpty(text.toString()) && text.length() > minLength) {
      activity.btSearch.setEnabled(true);
      activity.btSearch.setTextColor(activity.getResources().getColor(
          R.color.down));
      activity.ivClose.setVisibility(View.VISIBLE);

    } else {
      activity.btSearch.setEnabled(false);
      activity.btSearch.setTextColor(activity.getResources().getColor(
          R.color.up));
      activity.ivClose.setVisibility(View.GONE);
      activity.ll_result.setVisibility(View.GONE);
      activity.lazyListView.setVisibility(View.GONE);
      // The clear-history row shows only when the stored "keyworld_list" preference holds a
      // non-empty value.
      if (!NameUtils.isEmpty(activity.sp.getString("keyworld_list", ""))) {
        activity.ll_cleanAllHis.setVisibility(View.VISIBLE);
      } else {
        activity.ll_cleanAllHis.setVisibility(View.GONE);
      }
      // The hot-search section and its v_Height spacer are shown or hidden together, and are
      // visible only when mhotList has entries.
      if (ListUtils.isEmpty(activity.mhotList)) {
        activity.ll_allHot.setVisibility(View.GONE);
        activity.v_Height.setVisibility(View.GONE);
      } else {
        activity.ll_allHot.setVisibility(View.VISIBLE);
        activity.v_Height.setVisibility(View.VISIBLE);
      }

    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
    text = s;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }
}
