/*
 * Caches the company name text view of one search result row for PhonesSearchAdapter's recycled
 * views.
 */
package com.aldelin.linkage.ui.fragment;

import android.widget.TextView;

class PhonesSearchHolder {
	final PhonesSearchFragment fragment;
	TextView text;

	PhonesSearchHolder(PhonesSearchFragment phonesSearchFragment) {
		this.fragment = phonesSearchFragment;
	}
}
