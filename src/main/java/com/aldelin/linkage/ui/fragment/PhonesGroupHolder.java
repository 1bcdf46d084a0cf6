/*
 * Caches the expand arrow image and the category name text of one group row for
 * PhonesExpandableAdapter's getGroupView.
 */
package com.aldelin.linkage.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class PhonesGroupHolder {
	final PhonesFragment fragment;
	ImageView image;// 显示点击图片
	TextView text;// 显示内容

	PhonesGroupHolder(PhonesFragment phonesFragment) {
		this.fragment = phonesFragment;
	}
}
