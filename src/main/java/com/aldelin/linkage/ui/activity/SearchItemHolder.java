/*
 * Holds the single text view of a search, history or label row, along with the owning activity.
 */
package com.aldelin.linkage.ui.activity;

import android.widget.TextView;

public final class SearchItemHolder {
  public SearchItemHolder(ClueSearchActivity owner) {
    activity = owner;
  }

  final ClueSearchActivity activity;
  public TextView textView;
}
