/*
 * Keeps the label TextView of a recycled row so adapters can skip findViewById when the row is
 * reused.
 */
package com.aldelin.linkage.ui.activity;

import android.widget.TextView;

public final class TextItemHolder {
	final TopicSearchActivity activity;
	public TextView textView;

	public TextItemHolder(TopicSearchActivity activity) {
		this.activity = activity;
	}
}
