/*
 * Supplies the image grid of a topic: each cell shows the attachment's thumbnail, or the default
 * head icon when the thumbnail URL is empty.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.AttachFile;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.mobilelibrary.adapter.BaseListAdapter;

public class TopicImageAdapter extends BaseListAdapter<AttachFile> {
    final TopicCommentActivity activity;

    public TopicImageAdapter(TopicCommentActivity topicCommentActivity, Context context) {
        super(context);
        this.activity = topicCommentActivity;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no cell is recycled.
        View imageView = activity.getLayoutInflater().inflate(R.layout.item_grid_image, null);
        // The cast relies on item_grid_image having a RemoteImageView as its root;
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(((AttachFile) getItem(pos)).thumbnailImgUrl)) {
            ((RemoteImageView) imageView).setImageResource(R.drawable.icon_default_user_head);
        } else {
            ((RemoteImageView) imageView).setImageUri(((AttachFile) getItem(pos)).thumbnailImgUrl);
        }
        return imageView;
    }
}
