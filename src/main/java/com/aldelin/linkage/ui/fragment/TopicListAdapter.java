/*
 * Binds each TopicVo to an item_topic row and wires the row's controls to listeners shared by all
 * rows. Each listener is created once per adapter and reads a TopicVo, or an ImageTag for
 * thumbnails, from the tapped view's tag, so getView has to reset these tags on every bind. Praise
 * taps reach praise(), whose TopicListPraiseCallback updates the item. The operation button opens
 * the concern dialog, and a deleted topic gets a covering view whose tap leads to the fragment's
 * deleteConcern.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Context;
import android.text.SpannableStringBuilder;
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
import com.aldelin.linkage.widget.FixTouchMovementMethod;
import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.linkage.widget.TextViewFixTouchConsume;
import com.aldelin.mobilelibrary.util.DateFormatUtils;
import com.aldelin.mobilelibrary.util.NameUtils;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public class TopicListAdapter extends PtrLazyAdapter<TopicVo> {

    /**
     * Reused for every row's content text; it is cleared at the start of each bind so the previous
     * row's text is dropped.
     */
    private SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
    /**
     * The owning fragment supplies the inflater, list type, login user, icon setters, theme label
     * text and row click listener.
     */
    final TopicListFragment fragment;
    /**
     * Shared by every row; the clicked TopicVo is found from the view's tag, not from a captured
     * item.
     */
    private View.OnClickListener praiseListener = new PraiseClickListener(this);
    private View.OnClickListener deleteListener = new DeleteClickListener(this);

    public TopicListAdapter(TopicListFragment fragment, Context context, PtrLazyListView listView) {
        super(context, listView);
        this.fragment = fragment;
    }

    /**
     * Sends the praise request for this topic. TopicListPraiseCallback updates the item when it
     * succeeds. The login check is done by the caller.
     */
    void praise(TopicVo topicVo) {
        // Sends the topic's casualTalk id and the login user's id.
        ClueApi.addPraiseForCasualTalk(fragment.getActivity(), topicVo.casualTalk.id,
            fragment.user.getId(), new TopicListPraiseCallback(this, topicVo));
    }

    /**
     * Shared by all thumbnails; the image to open comes from each view's ImageTag.
     */
    private View.OnClickListener imagePreviewListener = new ImagePreviewClickListener(this);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder vh;
        // Only a null convertView is inflated; a recycled view is assumed to carry the
        // TopicViewHolder tag set below.
        if (convertView == null) {
            // The fragment's inflater is used with a null parent, so the layout root gets no list
            // layout params.
            convertView = fragment.layoutInflater.inflate(R.layout.item_topic, null);
            vh = new TopicViewHolder(this);
            vh.stickIcon = convertView.findViewById(R.id.iv_stick);
            vh.rootView = convertView.findViewById(R.id.root_view);
            vh.transparentView = convertView.findViewById(R.id.transparent);
            vh.userHead = convertView.findViewById(R.id.user_head);
            vh.verifiedIcon = convertView.findViewById(R.id.v_icon);
            vh.titleView = convertView.findViewById(R.id.title);
            vh.contentView = convertView.findViewById(R.id.content);
            vh.publishTimeView = convertView.findViewById(R.id.publish_time);
            vh.commentNumView = convertView.findViewById(R.id.comment_num);
            vh.praiseNumView = convertView.findViewById(R.id.praise_num);
            vh.operationButton = convertView.findViewById(R.id.operation_button);
            vh.imageLayout = convertView.findViewById(R.id.image_layout);
            vh.firstImage = convertView.findViewById(R.id.image_1);
            vh.secondImage = convertView.findViewById(R.id.image_2);
            vh.thirdImage = convertView.findViewById(R.id.image_3);
            convertView.setTag(vh);
        } else {
            vh = (TopicViewHolder) convertView.getTag();
        }
        TopicVo topicVo = getItem(position);
        // A delState of 1 shows the cover with the delete listener; any other value hides it and
        // removes the listener so a recycled row does not keep it.
        if (topicVo.casualTalk.delState == 1) {
            vh.transparentView.setVisibility(View.VISIBLE);
            vh.transparentView.setOnClickListener(deleteListener);
        } else {
            vh.transparentView.setVisibility(View.GONE);
            vh.transparentView.setOnClickListener(null);
        }
        vh.transparentView.setTag(topicVo);
        vh.rootView.setTag(topicVo);
        // The fragment's shared row listener gets the topic from the root view's tag set just
        // above.
        vh.rootView.setOnClickListener(fragment.onItemClickListener);
        //显示是否关注按钮
        vh.operationButton.setTag(topicVo);
        // operationListener is declared at the end of the class, but as a field initializer it is
        // set during construction, before any getView call.
        vh.operationButton.setOnClickListener(operationListener);
        Topic topic = topicVo.casualTalk;
        // With no casualTalk, the stick icon, text, time and counts are left untouched for this
        // bind.
        if (topic != null) {
            //设置是否置顶
            if (!NameUtils.isEmpty(topic.topState)
                && topic.topState.equals("1") && fragment.listType == SquareBaseListFragment.LIST_TYPE_PUBLIC) {
                vh.stickIcon.setVisibility(View.VISIBLE);
            } else {
                // Any other topState, including null or empty, or any list type other than public
                // hides the icon, which also clears it on recycled rows.
                vh.stickIcon.setVisibility(View.GONE);
            }
            vh.titleView.setText(topic.nickName);
            // The theme label goes in before the content text, so the label leads the displayed
            // content.
            spannableBuilder.clear();
            spannableBuilder.append(fragment.buildThemeLabelContentText(topic.themeContentName));
            spannableBuilder.append(topic.contentText);
            com.keyboard.d.e.a(fragment.getActivity(), vh.contentView, spannableBuilder);
            vh.contentView.setText(spannableBuilder);
            vh.contentView.setTag(topicVo);
            vh.contentView.setMovementMethod(FixTouchMovementMethod.getInstance());
            // publishDate is a numeric string parsed to long before formatting; a null or
            // non-numeric value makes Long.parseLong throw.
            vh.publishTimeView.setText(DateFormatUtils.format(Long.parseLong(topic.publishDate),
                "yyyy-MM-dd HH:mm"));
            vh.commentNumView.setText(String.valueOf(topic.commentNum));
            vh.praiseNumView.setText(String.valueOf(topic.praiseNum));
            // The comment icon is chosen by the fragment from the comment count.
            fragment.setCommentIcon(vh.commentNumView, topic.commentNum);
        }
        // The praise icon depends only on praiseState, so it is set even when casualTalk is null.
        fragment.setPraiseIcon(vh.praiseNumView, topicVo.praiseState);
        vh.praiseNumView.setTag(topicVo);
        // The praise count view doubles as the praise button.
        vh.praiseNumView.setOnClickListener(praiseListener);
        // A null URL falls back to the default head drawable so recycled rows do not keep an old
        // image.
        if (topicVo.publishUserHeaderUrl != null) {
            vh.userHead.setImageUri(topicVo.publishUserHeaderUrl);
        } else {
            vh.userHead.setImageResource(R.drawable.icon_default_user_head);
        }
        // Zero or below hides the mark, which also clears it on a recycled row.
        if (topicVo.certifiedType > 0) {
            vh.verifiedIcon.setVisibility(View.VISIBLE);
        } else {
            vh.verifiedIcon.setVisibility(View.GONE);
        }
        // 列表类型为2时按当前用户的认证状态显示‘v’标识
        if (fragment.listType == SquareBaseListFragment.LIST_TYPE_MINE) {
            // This runs after the item-based check, so on that list type it overrides the item's
            // certifiedType.
            if (fragment.user.getCertifiedType() > 0) {
                vh.verifiedIcon.setVisibility(View.VISIBLE);
            } else {
                vh.verifiedIcon.setVisibility(View.GONE);
            }
        }
        // A null or empty attachment list hides the whole image strip.
        if (topicVo.imgAttachFiles != null && topicVo.imgAttachFiles.size() != 0) {
            vh.imageLayout.setVisibility(View.VISIBLE);
            // All three slots start invisible so a recycled row with fewer images hides the extra
            // slots while keeping their space, e.g. two attachments leave the third slot
            // invisible.
            vh.firstImage.setVisibility(View.INVISIBLE);
            vh.secondImage.setVisibility(View.INVISIBLE);
            vh.thirdImage.setVisibility(View.INVISIBLE);
            for (int i = 0; i < topicVo.imgAttachFiles.size(); i++) {
                AttachFile attachFile = topicVo.imgAttachFiles.get(i);
                if (i == 0) {
                    vh.firstImage.setVisibility(View.VISIBLE);
                    vh.firstImage.setTag(new ImageTag(this, topicVo, 0));
                    vh.firstImage.setImageUri(attachFile.thumbnailImgUrl);
                    vh.firstImage.setOnClickListener(imagePreviewListener);
                } else if (i == 1) {
                    vh.secondImage.setVisibility(View.VISIBLE);
                    vh.secondImage.setTag(new ImageTag(this, topicVo, 1));
                    vh.secondImage.setImageUri(attachFile.thumbnailImgUrl);
                    vh.secondImage.setOnClickListener(imagePreviewListener);
                } else if (i == 2) {
                    vh.thirdImage.setVisibility(View.VISIBLE);
                    vh.thirdImage.setTag(new ImageTag(this, topicVo, 2));
                    vh.thirdImage.setImageUri(attachFile.thumbnailImgUrl);
                    vh.thirdImage.setOnClickListener(imagePreviewListener);
                    // The loop stops at the third image, so further attachments get no thumbnail,
                    // though the preview still receives all of them.
                    break;
                }

            }
        } else {
            vh.imageLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Created once per adapter; it opens the concern dialog for the topic tagged on the operation
     * button.
     */
    private View.OnClickListener operationListener = new OperationClickListener(this);
}
