/*
 * Binds each TopicVo of a theme into an item_topic row for a PtrLazyListView. Rows are recycled:
 * the first getView for a row inflates it and caches its child views in a TopicThemeViewHolder,
 * and later calls reuse that holder. Three shared listeners handle praise, thumbnail and
 * operation-button clicks. Each one works from the topic or TopicImageTag that getView stores on
 * the clicked view. Praise requests go out through submitPraise, whose callback updates the item
 * and refreshes the list.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.AttachFile;
import com.aldelin.linkage.api.entity.Topic;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.linkage.widget.TextViewFixTouchConsume;
import com.aldelin.mobilelibrary.util.DateFormatUtils;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

/**
 * List adapter for the topics of one theme, reusing row views through TopicThemeViewHolder stored as
 * the view tag.
 */
public class TopicThemeListAdapter extends PtrLazyAdapter<TopicVo> {
    final TopicThemeListActivity activity;

    /**
     * These listeners are shared by every row and hold no position. Each one finds its row from
     * the tag getView puts on the clicked view.
     */
    private View.OnClickListener praiseClickListener = new TopicPraiseClickListener(this);

    private View.OnClickListener imageClickListener = new TopicImagePreviewClickListener(this);

    private View.OnClickListener deleteClickListener = new TopicDeleteClickListener(this);

    public TopicThemeListAdapter(TopicThemeListActivity activity, Context context, PtrLazyListView listView) {
        super(context, listView);
        this.activity = activity;
    }

    /**
     * Sends the praise for the topic's casualTalk id with the current user's id.
     * TopicPraiseCallback updates this same item object when the reply arrives.
     */
    void submitPraise(TopicVo item) {
        ClueApi.addPraiseForCasualTalk(activity, item.casualTalk.id, activity.user.getId(), new TopicPraiseCallback(this, item));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicThemeViewHolder viewHolder;
        // A null convertView means a fresh row: inflate it, look up its children once and keep
        // them as the row's tag. Otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_topic, null);
            viewHolder = new TopicThemeViewHolder(this);
            viewHolder.rootView = convertView.findViewById(R.id.root_view);
            viewHolder.userHead = convertView.findViewById(R.id.user_head);
            viewHolder.verifiedIcon = convertView.findViewById(R.id.v_icon);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.content = convertView.findViewById(R.id.content);
            viewHolder.publishTime = convertView.findViewById(R.id.publish_time);
            viewHolder.commentNum = convertView.findViewById(R.id.comment_num);
            viewHolder.praiseNum = convertView.findViewById(R.id.praise_num);
            viewHolder.operationButton = convertView.findViewById(R.id.operation_button);
            viewHolder.imageLayout = convertView.findViewById(R.id.image_layout);
            viewHolder.image1 = convertView.findViewById(R.id.image_1);
            viewHolder.image2 = convertView.findViewById(R.id.image_2);
            viewHolder.image3 = convertView.findViewById(R.id.image_3);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TopicThemeViewHolder)convertView.getTag();
        }
        TopicVo item = getItem(position);
        // Tags and listeners are set on every call because a recycled row still carries the
        // previous topic.
        viewHolder.rootView.setTag(item);
        viewHolder.rootView.setOnClickListener(activity.onItemClickListener);
        viewHolder.operationButton.setTag(item);
        viewHolder.operationButton.setOnClickListener(deleteClickListener);
        Topic topic = item.casualTalk;
        if (topic != null) {
            viewHolder.title.setText(topic.nickName);
            activity.setContextText(viewHolder.content,item.casualTalk.themeContentName, item.casualTalk.contentText);
            // publishDate must be a decimal string, since Long.parseLong throws on anything else.
            // The value is then formatted to minute precision.
            viewHolder.publishTime.setText(DateFormatUtils.format(Long.parseLong(topic.publishDate), "yyyy-MM-dd HH:mm"));
            viewHolder.commentNum.setText(String.valueOf(topic.commentNum));
            viewHolder.praiseNum.setText(String.valueOf(topic.praiseNum));
            activity.setCommnetIcon(viewHolder.commentNum, topic.commentNum);
        }
        activity.setPraiseIcon(viewHolder.praiseNum, item.praiseState);
        viewHolder.praiseNum.setTag(item);
        viewHolder.praiseNum.setOnClickListener(praiseClickListener);

        // A null header URL falls back to the default head drawable, which also replaces any image
        // left from a recycled row.
        if(item.publishUserHeaderUrl !=null ){
            viewHolder.userHead.setImageUri(item.publishUserHeaderUrl);
        }else {
            viewHolder.userHead.setImageResource(R.drawable.icon_default_user_head);
        }
        // Any certifiedType above zero shows the verified icon.
        if (item.certifiedType > 0) {
            viewHolder.verifiedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.verifiedIcon.setVisibility(View.GONE);
        }

        // A null or empty image list hides the whole strip and returns early, skipping the
        // thumbnail loop.
        if (item.imgAttachFiles == null || item.imgAttachFiles.size() == 0) {
            viewHolder.imageLayout.setVisibility(View.GONE);
            return convertView;
        } else {
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
            // All three slots are reset to INVISIBLE first so a recycled row shows no stale
            // thumbnails. Unused slots stay INVISIBLE rather than GONE and keep their space: with
            // two attachments, image1 and image2 show and image3 stays an empty slot.
            viewHolder.image1.setVisibility(View.INVISIBLE);
            viewHolder.image2.setVisibility(View.INVISIBLE);
            viewHolder.image3.setVisibility(View.INVISIBLE);
            // At most three thumbnails are shown
            for (int i=0; i < item.imgAttachFiles.size(); i++) {
                AttachFile attachFile = item.imgAttachFiles.get(i);
                if (i == 0) {
                    viewHolder.image1.setVisibility(View.VISIBLE);
                    // Each thumbnail's tag carries the topic and this slot's index, which the
                    // preview uses as its start page.
                    viewHolder.image1.setTag(new TopicImageTag(this, item, 0));
                    viewHolder.image1.setImageUri(attachFile.thumbnailImgUrl);
                    viewHolder.image1.setOnClickListener(imageClickListener);
                } else if (i == 1) {
                    viewHolder.image2.setVisibility(View.VISIBLE);
                    viewHolder.image2.setTag(new TopicImageTag(this, item, 1));
                    viewHolder.image2.setImageUri(attachFile.thumbnailImgUrl);
                    viewHolder.image2.setOnClickListener(imageClickListener);
                } else if (i == 2) {
                    viewHolder.image3.setVisibility(View.VISIBLE);
                    viewHolder.image3.setTag(new TopicImageTag(this, item, 2));
                    viewHolder.image3.setImageUri(attachFile.thumbnailImgUrl);
                    viewHolder.image3.setOnClickListener(imageClickListener);
                    // The break ends the loop at index 2, so later attachments are never visited.
                    break;
                }
            }
        }
        return convertView;
    }
}
