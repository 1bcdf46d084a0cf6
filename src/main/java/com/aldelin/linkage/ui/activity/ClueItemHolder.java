/*
 * Holds the child views of one row for a SearchResultAdapter, along with that adapter. It has no
 * behaviour of its own, and each view field stays null until the code that builds the row assigns
 * it.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.linkage.widget.TextViewFixTouchConsume;

class ClueItemHolder {

  ClueItemHolder(SearchResultAdapter searchResultAdapter) {
    owner = searchResultAdapter;
  }

  final SearchResultAdapter owner;
  public View rootView;
  public RemoteCircleImageView userHead;
  public ImageView certifiedIcon;
  public TextView titleText;
  public TextViewFixTouchConsume contentText;
  public TextView timeText;
  public TextView statusText;
  public View operationView;
}
