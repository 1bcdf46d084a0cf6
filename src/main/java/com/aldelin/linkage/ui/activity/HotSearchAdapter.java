/*
 * Feeds the hot-search keywords of ClueSearchActivity. Each row shows one Hotsearch keyword in
 * bt_item, and a tap records an analytics event and runs a quick search on that keyword. The
 * adapter is its own click listener: the row position is stored on the text view and looked up
 * again in hotSearches when tapped, so the click reads whichever list is current at that moment.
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
import com.aldelin.linkage.api.entity.Hotsearch;
import com.aldelin.mobilelibrary.util.NameUtils;

import java.util.List;

class HotSearchAdapter extends BaseAdapter implements View.OnClickListener {
  public HotSearchAdapter(ClueSearchActivity owner, Context context, List hotSearches,
      int layoutRes) {
    this.activity = owner;
    this.context = context;
    this.hotSearches = hotSearches;
    this.layoutRes = layoutRes;
  }

  /**
   * This only swaps the list reference; rows already drawn keep their text until the adapter is
   * asked to redraw.
   */
  public void setHotSearches(List<Hotsearch> hotSearches) {
    this.hotSearches = hotSearches;
  }

  final ClueSearchActivity activity;
  Context context;
  List<Hotsearch> hotSearches;
  private int layoutRes;

  @Override
  public int getCount() {

    // At most six keywords are shown. For example, a list of 10 reports 6 rows, while a list of 4
    // reports 4.
    return hotSearches.size() <= 6 ? hotSearches.size() : 6;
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
    if (!NameUtils.isEmpty(hotSearches.get(position).keyword)) {
      holder.textView.setVisibility(View.VISIBLE);
      holder.textView.setText(hotSearches.get(position).keyword);
    }
    // The position is stored under the R.id.position key on every bind, so a recycled view reports
    // its current row and not an older one.
    holder.textView.setTag(R.id.position, position);
    holder.textView.setOnClickListener(this);
    return view;
  }

  @Override
  public void onClick(View v) {
    AnalyticsHelper.recordEvent(activity, "EVENT_CLUE_SEARCH_HOT");
    // The tag is read back as an Integer and used as an index into the current hotSearches list.
    activity.onQuickSearch(hotSearches.get((Integer) v.getTag(R.id.position)).keyword);
  }
}
