/*
 * Lists the attachment files of a detail screen by name. It keeps a reference to the list passed
 * in, so changes to that list appear after notifyDataSetChanged. getItem and getFile return the
 * same entry, and the row position doubles as the item id. Rows are inflated once and then reused
 * through a SafeAttachFileViewHolder stored in the view tag.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.ServiceGuideAttachFile;

import java.util.List;

class SafeAttachFileAdapter extends
    BaseAdapter {
  final SafeDetailActivity activity;
  List<ServiceGuideAttachFile> files;

  public SafeAttachFileAdapter(
      SafeDetailActivity activity, List files) {
    // The list is raw-typed, so entries are not checked here. Each one must be a
    // ServiceGuideAttachFile, because getFile casts it when read.
    this.activity = activity;
    this.files = files;

  }

  public ServiceGuideAttachFile getFile(int pos) {
    return files.get(pos);
  }

  @Override
  public int getCount() {
    return files.size();
  }

  @Override
  public Object getItem(int position) {
    return getFile(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    SafeAttachFileViewHolder viewHolder;
    if (convertView == null) {
      viewHolder = new SafeAttachFileViewHolder(this);
      convertView = activity.getLayoutInflater()
          .inflate(R.layout.layout_notice_file_item, null);
      viewHolder.fileNameView = ((TextView) convertView
          .findViewById(R.id.file_name));
      convertView.setTag(viewHolder);
    } else {
      viewHolder = ((SafeAttachFileViewHolder) convertView.getTag());
    }
    viewHolder.fileNameView.setText(getFile(position).fileName);
    return convertView;
  }
}
