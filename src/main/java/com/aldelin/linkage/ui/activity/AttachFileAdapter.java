/*
 * Lists a guide's attachment files by name, one row per ServiceGuideAttachFile, in a list view
 * inside GuideDetailActivity. Rows are inflated with the activity's layout inflater and recycled
 * through an AttachFileViewHolder kept as the view tag. AttachFileItemClickListener also calls
 * getFile to find the file that was tapped.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.ServiceGuideAttachFile;

import java.util.List;

class AttachFileAdapter extends BaseAdapter {
        final GuideDetailActivity activity;

        /**
         * Row order follows this list. getFile indexes it directly, so a position outside the list
         * throws.
         */
        List<ServiceGuideAttachFile> files;

        public AttachFileAdapter(GuideDetailActivity activity, List files) {
            this.activity = activity;
            this.files = files;
        }

        public ServiceGuideAttachFile getFile(int position) {
            return files.get(position);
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
            // The position is used as the row id, so ids change whenever the list changes.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            AttachFileViewHolder attachFileViewHolder;
            // A row is inflated only when no recycled view is passed in. Otherwise the holder
            // stored in its tag is reused, which saves the findViewById lookup.
            if (view == null) {
                attachFileViewHolder = new AttachFileViewHolder(AttachFileAdapter.this);
                view = activity.getLayoutInflater().inflate(R.layout.layout_notice_file_item, null);
                attachFileViewHolder.fileName = view.findViewById(R.id.file_name);
                view.setTag(attachFileViewHolder);
            } else {
                attachFileViewHolder = (AttachFileViewHolder) view.getTag();
            }
            attachFileViewHolder.fileName.setText(getFile(position).fileName);
            return view;
        }
    }
