/*
 * Feeds the search-history list of ClueSearchActivity from a list of keyword strings. Each row
 * shows one keyword in bt_item, and a tap records an analytics event and runs a quick search with
 * that keyword. The adapter is its own click listener and finds the keyword through the position
 * stored on the text view.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.mobilelibrary.util.NameUtils;

import java.util.List;

class SearchHistoryAdapter extends BaseAdapter implements View.OnClickListener {
  public SearchHistoryAdapter(ClueSearchActivity owner, Context context,
      List keywords, int layoutRes) {
    this.activity = owner;
    this.context = context;
    this.keywords = keywords;
    this.layoutRes = layoutRes;
  }

  /**
   * This only swaps the reference; rows already drawn change when the adapter next redraws.
   */
  public void setKeywords(List<String> keywords) {
    this.keywords = keywords;
  }

  final ClueSearchActivity activity;
  Context context;
  List<String> keywords;
  private int layoutRes;

  @Override
  public int getCount() {

    // There is no cap here, unlike the six-row hot-search list, so every stored keyword gets a
    // row.
    return keywords.size();
  }

  @Override
  public Object getItem(int position) {
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    SearchItemHolder holder;
    if (view == null) {
      holder = new SearchItemHolder(activity);
      view = LayoutInflater.from(context).inflate(layoutRes, null);
      holder.textView = view.findViewById(R.id.bt_item);
      view.setTag(holder);
    } else {
      holder = (SearchItemHolder) view.getTag();
    }
    // An empty keyword has its text cleared and its view set to GONE, and a non-empty one is made
    // VISIBLE again, so a recycled row never shows or hides the wrong entry.
    if (!NameUtils.isEmpty(keywords.get(position).toString())) {
      holder.textView.setVisibility(View.VISIBLE);
      holder.textView.setText(keywords.get(position).toString());
    } else {
      holder.textView.setText("");
      holder.textView.setVisibility(View.GONE);
    }
    // The position is set on every bind so a recycled view reports its current row when tapped.
    holder.textView.setTag(R.id.position, position);
    holder.textView.setOnClickListener(this);
    return view;
  }

  @Override
  public void onClick(View v) {
    AnalyticsHelper.recordEvent(activity, "EVENT_CLUE_SEARCH_HISTORY");
    activity.onQuickSearch(keywords.get((Integer) v.getTag(R.id.position)));
  }
}
