/*
 * Holds the three views of one folder row so PhotoDirAdapter can reuse them through the row's tag.
 */
package com.aldelin.photopicker;

import android.widget.ImageView;
import android.widget.TextView;

class DirViewHolder {
	DirViewHolder(PhotoDirAdapter adapter){
		this.adapter = adapter;
	}
	
	final PhotoDirAdapter adapter;
	public TextView dirName;
	public TextView photoCount;
	public ImageView dirImage;

}
