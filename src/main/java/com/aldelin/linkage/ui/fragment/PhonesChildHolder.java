/*
 * Caches the text view of one phone child row so PhonesExpandableAdapter can reuse recycled views.
 */
package com.aldelin.linkage.ui.fragment;

import android.widget.TextView;

class PhonesChildHolder {
	final PhonesFragment fragment;
	TextView text;

	PhonesChildHolder(PhonesFragment phonesFragment) {
		this.fragment = phonesFragment;
	}
}
