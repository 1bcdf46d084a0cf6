/*
 * Feeds the photo grid. The first cell is always a camera entry, and each later cell shows a photo
 * thumbnail loaded from its file path. Checked state is read from a shared list that the check
 * listener edits and that the grid click handler compares against the pick limit. Only photo cells
 * carry a check icon, and only when the activity is not in cut mode.
 */
package com.aldelin.photopicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldelin.mobilelibrary.DrawableIds;
import com.aldelin.mobilelibrary.LayoutIds;
import com.aldelin.mobilelibrary.ViewIds;

import java.io.File;
import java.util.List;

/**
 * Adapter for the photo grid; the first item is the camera entry.
 */
public class PhotoGridAdapter extends GenericListAdapter<Photo> {

    List<Photo> checkedList;

    PhotoGridActivity activity;

    private View.OnClickListener clickListener = new PhotoGridCheckListener(this);

    /**
     * Largest number of photos the check listener lets into checkedList.
     */
    int maxCount;

    public PhotoGridAdapter(PhotoGridActivity context, List<Photo> objects,
            List<Photo> checkedList, int maxCount) {
        super(context);
        this.activity = context;
        this.maxCount = maxCount;
        // setItems does not read checkedList, so the null check can come after it.
        setItems(objects);
        this.checkedList = checkedList;
        if (this.checkedList == null)
            throw new IllegalArgumentException("Checked photo list can not be null");
    }

    @Override public void setItems(List<Photo> list) {
        // Index 0 is always the placeholder, so grid position i shows list element i - 1; a null
        // list leaves only the camera cell.
        items.clear();
        // Placeholder item for the camera entry
        Photo photo = new Photo();
        items.add(0, photo);
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        PhotoGridViewHolder holder;

        // Recycled views reuse their holder from the tag; every branch below resets visibility and
        // images, so no state leaks between cells.
        if (view == null) {
            view = inflate(LayoutIds.item_grid_photo);
            holder = new PhotoGridViewHolder(this);
            holder.imageView = view.findViewById(ViewIds.iv);
            holder.checkView = view.findViewById(ViewIds.check);
            view.setTag(holder);
        } else {
            holder = (PhotoGridViewHolder) view.getTag();
        }

        final Photo photo = getItem(i);
        if (i == 0) {
            holder.imageView.setImageResource(DrawableIds.camera);
            holder.checkView.setVisibility(View.INVISIBLE);
        } else {
            if (activity.getPickType() == PhotoGridActivity.TYPE_CUT) {
                holder.checkView.setVisibility(View.INVISIBLE);
            } else {
                holder.checkView.setVisibility(View.VISIBLE);
                if (checkedList != null && checkedList.contains(photo)) {
                    holder.checkView.setImageResource(DrawableIds.photo_checked);
                } else {
                    holder.checkView.setImageResource(DrawableIds.photo_unchecked);
                }
            }
            // The check listener reads the photo back from this tag.
            holder.checkView.setTag(photo);
            holder.checkView.setOnClickListener(clickListener);
            // Load image
            Glide.with(context)
                    .load(new File(photo.path))
                    .placeholder(DrawableIds.bg_loading)
                    .error(DrawableIds.ic_default)
                    .into(holder.imageView);
        }
        return view;
    }
}
