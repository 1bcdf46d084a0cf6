/*
 * List adapter for photo folders that always puts a synthetic "all photos" entry at index 0, ahead
 * of the supplied folders. The constructor supplies that entry's cover path. getView recycles rows
 * through DirViewHolder tags. It hides the count for the first entry and shows the count followed
 * by a grey unit for the others. Each entry's path is loaded as a file image with Glide.
 */
package com.aldelin.photopicker;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldelin.mobilelibrary.DrawableRes;
import com.aldelin.mobilelibrary.LayoutRes;
import com.aldelin.mobilelibrary.ViewIds;

import java.io.File;
import java.util.List;

public class PhotoDirAdapter extends GenericListAdapter<PhotoDir> {

	private String allPhotosPath;

	public PhotoDirAdapter(Context context, List<PhotoDir> items,
			String coverPath) {
		super(context);
		// Set before setItems because setItems copies it into the synthetic first entry.
		this.allPhotosPath = coverPath;
		setItems(items);
	}

	/**
	 * Unlike the base version, the list is never empty: a new PhotoDir holding the cover path and
	 * a fixed label comes first, then the given folders; a null list adds only that entry.
	 */
	@Override
	public void setItems(List<PhotoDir> items) {
		this.items.clear();
		PhotoDir allDir = new PhotoDir();
		allDir.path = allPhotosPath;
		allDir.name = "所有图片";
		this.items.add(allDir);
		if (items != null) {
			this.items.addAll(items);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup root) {
		DirViewHolder holder = null;
		// A new row has its views looked up once and stored in its tag; a recycled row takes the
		// holder back from the tag.
		if (view == null) {
			view = this.inflate(LayoutRes.item_photo_dir);
			holder = new DirViewHolder(this);
			holder.dirImage = view.findViewById(ViewIds.dir_image);
			holder.dirName = view.findViewById(ViewIds.dir_name);
			holder.photoCount = view.findViewById(ViewIds.photo_count);
			view.setTag(holder);
		} else {
			holder = (DirViewHolder) view.getTag();
		}

		PhotoDir dir = items.get(position);
		// Index 0 is the synthetic entry, which has no count to show.
		if (position == 0) {
			holder.dirName.setText(dir.name);
			holder.photoCount.setVisibility(View.GONE);
		} else {
			holder.dirName.setText(dir.name);
			holder.photoCount.setVisibility(View.VISIBLE);
			// For example, a count of 12 shows 12 followed by 张 in grey, rendered through
			// Html.fromHtml.
			holder.photoCount
					.setText(Html
							.fromHtml(new StringBuilder()
									.append(dir.count)
									.append("<font color=\"#999999\">张</font>")
									.toString()));
		}
		// The cover is loaded from dir.path as a file, with a loading placeholder and a default
		// image on error.
		Glide.with(context)
			.load(new File(dir.path))
			.placeholder(DrawableRes.bg_loading)
			.error(DrawableRes.ic_default)
			.into(holder.dirImage);
		return view;
	}

}
