package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.api.entity.ThemeLabel;
import com.aldelin.mobilelibrary.util.NameUtils;

import java.util.List;

/**
 * 话题标签适配器
 * 
 * */
class ThemeLabelAdapter extends BaseAdapter implements View.OnClickListener {
  public ThemeLabelAdapter(ClueSearchActivity owner, Context context, List labels,
      int layoutRes) {

    this.activity = owner;
    this.context = context;
    this.labels = labels;
    this.layoutRes = layoutRes;
  }

  final ClueSearchActivity activity;
  private Context context;
  private List<ThemeLabel> labels;
  private int layoutRes;

  public void setLabels(List<ThemeLabel> labels) {
    this.labels = labels;
  }

  @Override
  public int getCount() {
    return labels.size();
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
    // recycled views still hold the previous label's text
    holder.textView.setText("");
    ThemeLabel label = labels.get(position);
    if (label != null) {
      String labelName = label.name;


      // The label name is wrapped in '#' on both sides, for example "#name#".
      holder.textView.append("#");
      // When labelName is empty, nothing is appended between the marks, so the row
      // shows just "##".
      if (!NameUtils.isEmpty(labelName) && !NameUtils.isEmpty(activity.keyword)) {
        // Each pass consumes the text up to and including one match, so the loop ends once the
        // rest holds no occurrence of keyword.
        while (labelName.indexOf(activity.keyword) != -1) {
          // The span covers the prefix ending at the match, and only the last keyword.length()
          // characters get the orange colour. Example: keyword "ab" and label "xabyab" append
          // "xab", then "yab", each with "ab" orange.
          SpannableStringBuilder span = new SpannableStringBuilder(labelName.substring(0,
              labelName.indexOf(activity.keyword) + activity.keyword.length()));
          span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.orange)),
              labelName.indexOf(activity.keyword),
              labelName.indexOf(activity.keyword) + activity.keyword.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          holder.textView.append(span);
          labelName = labelName.substring(labelName.indexOf(activity.keyword)
              + activity.keyword.length());
        }

        // Appends the tail after the last match, or the whole name when nothing matched.
        holder.textView.append(labelName);
      } else if (!NameUtils.isEmpty(labelName)) {
        holder.textView.append(labelName);
      }
      holder.textView.append("#");
    }

    // onClick reads the ThemeLabel back from this tag to open its clue list.
    holder.textView.setTag(label);
    holder.textView.setOnClickListener(this);
    return view;
  }

  @Override
  public void onClick(View v) {
    AnalyticsHelper.recordEvent(activity, "EVENT_TOPIC_SEARCH_HOT");
    ThemeLabel label = (ThemeLabel) v.getTag();
    ClueThemeListActivity.start(activity, label.id, label.name);
  }

}
