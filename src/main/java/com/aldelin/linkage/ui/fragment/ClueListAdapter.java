/*
 * Binds clue entries to reusable list rows and owns the listeners those rows share. getView
 * inflates a row once and caches its views in a ClueListItemHolder stored as the row tag. On every
 * bind it then rewrites text, images, tags and listeners, so a recycled row keeps nothing from its
 * previous entry. Listeners find their entry through the R.id.position tag or an ItemHolder tag
 * and call back into praise and playVoice. Playback lives in the fragment's remoteSoundPlayer, so
 * only one recording plays at a time.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.AttachFile;
import com.aldelin.linkage.api.entity.Information;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.media.VoicePlayer;
import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.mobilelibrary.util.DateFormatUtils;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public class ClueListAdapter extends PtrLazyAdapter<InformationVo> {

    final ClueListFragment fragment;

    public ClueListAdapter(ClueListFragment fragment, Context context,
            PtrLazyListView listView) {
        super(context, listView);
        this.fragment = fragment;
    }

    /**
     * Stops and releases any player left on the fragment before creating a new one, so starting a
     * second recording ends the first. The speaker view goes to VoicePlayCallback together with
     * this adapter.
     */
    final void playVoice(AttachFile attachFile, ImageView speaker) {
        if (fragment.remoteSoundPlayer != null) {
            fragment.remoteSoundPlayer.stopPlay();
            fragment.remoteSoundPlayer.release();
        }
        // 播放录音
        fragment.remoteSoundPlayer = new VoicePlayer(attachFile.physicsFullFileName);
        fragment.remoteSoundPlayer.setCallback(new VoicePlayCallback(this,speaker));
        fragment.remoteSoundPlayer.startPlay();
    }

    /**
     * Each listener is created once per adapter and shared by all rows; they tell rows apart by
     * the tags set in getView.
     */
    private View.OnClickListener voiceClickListener = new VoiceClickListener(this);

    private View.OnClickListener imageClickListener = new ImageClickListener(this);

    private View.OnClickListener praiseClickListener = new ClueListPraiseClickListener(this);

    private View.OnClickListener commentClickListener= new CommentClickListener(this);

    private View.OnClickListener deleteClickListener= new DeleteInfoClickListener(this);

    private View.OnClickListener operationClickListener = new ConcernClickListener(this);

    /**
     * Sends a praise request for the clue's id on behalf of the logged-in user; PraiseCallback
     * receives this adapter and the entry.
     */
    void praise(InformationVo info) {
        ClueApi.addPraise(fragment.getActivity(), info.information.id,
                        fragment.user.getId(), new PraiseCallback(this,info));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClueListItemHolder itemHolder;
        // A null convertView means there is no row to recycle, so the layout is inflated and every
        // child view is looked up once and cached in the holder.
        if (convertView == null) {
            convertView = fragment.layoutInflater.inflate(R.layout.item_clue, null);
            itemHolder = new ClueListItemHolder(this);
            itemHolder.rootView = convertView.findViewById(R.id.root_view);
            itemHolder.transparentView = convertView.findViewById(R.id.transparent);
            itemHolder.userHead = convertView.findViewById(R.id.user_head);
            itemHolder.certifiedIcon = convertView.findViewById(R.id.v_icon);
            itemHolder.titleView = convertView.findViewById(R.id.title);
            itemHolder.contentView = convertView.findViewById(R.id.content);
            itemHolder.publishTimeView = convertView.findViewById(R.id.publish_time);
            itemHolder.statusView = convertView.findViewById(R.id.status);
            itemHolder.officialReplyView = convertView.findViewById(R.id.official_comment);
            itemHolder.commentNumView = convertView.findViewById(R.id.comment_num);
            itemHolder.praiseNumView = convertView.findViewById(R.id.praise_num);
            itemHolder.operationButton = convertView.findViewById(R.id.operation_button);
            itemHolder.imageLayout = convertView.findViewById(R.id.image_layout);
            itemHolder.image1 = convertView.findViewById(R.id.image_1);
            itemHolder.image2 = convertView.findViewById(R.id.image_2);
            itemHolder.image3 = convertView.findViewById(R.id.image_3);
            itemHolder.voiceButton = convertView.findViewById(R.id.voice_btn);
            // The status label is hidden when the row is created and is not shown again here,
            // though later binds still set its text and color.
            itemHolder.statusView.setVisibility(View.GONE);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ClueListItemHolder) convertView.getTag();
        }

        // A delState of 1 marks a deleted clue: a see-through overlay covers the row and sends
        // taps to deleteClickListener. Otherwise the overlay is hidden and its listener cleared,
        // so a recycled row does not keep it.
        InformationVo item = getItem(position);
        // info是否删除
        if (item.information != null && item.information.delState == 1) {
            itemHolder.transparentView.setVisibility(View.VISIBLE);
            itemHolder.transparentView.setOnClickListener(deleteClickListener);
        } else {
            itemHolder.transparentView.setVisibility(View.GONE);
            itemHolder.transparentView.setOnClickListener(null);
        }
        // The position tag is set even when the overlay is hidden, so the delete listener always
        // reads the current row.
        itemHolder.transparentView.setTag(R.id.position, position);
        // 线索
        Information info = item.information;
        // Without an Information object every text is blanked and the status background removed,
        // so values from a recycled row do not show.
        if (info != null) {
            itemHolder.titleView.setText(info.nickName);
            // The content is the theme label built by the fragment, with the clue text appended
            // after it.
            itemHolder.contentView.setText(fragment.buildThemeLabelContentText(item.themeContentName));
            itemHolder.contentView.append(info.contentText);
            itemHolder.contentView.setTag(item);
            // The publish time shows reSubmitDate, formatted down to the minute.
            itemHolder.publishTimeView.setText(DateFormatUtils.format(info.reSubmitDate, "yyyy-MM-dd HH:mm"));
            itemHolder.statusView.setBackgroundColor(ActivityCompat.getColor(fragment.getActivity(), Information.getStateColorRes(info.state, info.reSubmit)));
            itemHolder.statusView.setText(Information.getStateStringRes(info.state, info.reSubmit));
            itemHolder.officialReplyView.setText(fragment.getString(R.string.offical_reply_num, info.stepNum));
            itemHolder.commentNumView.setText(fragment.getString(R.string.comment_num, info.commentNum));
            itemHolder.praiseNumView.setText(fragment.getString(R.string.praise_num, info.praiseNum));
        } else {
            itemHolder.titleView.setText("");
            itemHolder.contentView.setText("");
            itemHolder.publishTimeView.setText("");
            itemHolder.statusView.setBackgroundResource(0);
            itemHolder.statusView.setText("");
            itemHolder.officialReplyView.setText("");
            itemHolder.commentNumView.setText("");
            itemHolder.praiseNumView.setText("");
        }
        // Every bind reattaches listeners and position tags because a recycled row may now show a
        // different entry. The root, content and official reply views share the fragment's item
        // click listener.
        itemHolder.rootView.setTag(R.id.position, position);
        itemHolder.rootView.setOnClickListener(fragment.onItemClickListener);
        itemHolder.contentView.setTag(R.id.position, position);
        itemHolder.contentView.setOnClickListener(fragment.onItemClickListener);
        itemHolder.officialReplyView.setTag(R.id.position, position);
        itemHolder.officialReplyView.setOnClickListener(fragment.onItemClickListener);
        itemHolder.operationButton.setTag(R.id.position, position);
        itemHolder.operationButton.setOnClickListener(operationClickListener);
        itemHolder.praiseNumView.setTag(R.id.position, position);
        itemHolder.praiseNumView.setOnClickListener(praiseClickListener);
        itemHolder.commentNumView.setTag(R.id.position, position);
        itemHolder.commentNumView.setOnClickListener(commentClickListener);

        // A null header URL falls back to the default head drawable instead of keeping the
        // previous row's image.
        if (item.publishUserHeaderUrl != null) {
            itemHolder.userHead.setImageUri(item.publishUserHeaderUrl);
        } else {
            itemHolder.userHead.setImageResource(R.drawable.icon_default_user_head);
        }

        if (item.certifiedType > 0) {
            itemHolder.certifiedIcon.setVisibility(View.VISIBLE);
        } else {
            itemHolder.certifiedIcon.setVisibility(View.GONE);
        }
        // in this list type the certification icon follows the current user
        if (fragment.listType == SquareBaseListFragment.LIST_TYPE_MINE) {
            if (fragment.user.getCertifiedType() > 0) {
                itemHolder.certifiedIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.certifiedIcon.setVisibility(View.GONE);
            }
        }
        // 图片集
        if (item.imgAttachFiles != null && item.imgAttachFiles.size() != 0) {
            // At most three thumbnails are shown. All three slots are made invisible first, then
            // one is revealed per attachment. With two attachments, image1 and image2 are shown
            // and image3 stays invisible, keeping its space in the layout.
            itemHolder.imageLayout.setVisibility(View.VISIBLE);
            itemHolder.image1.setVisibility(View.INVISIBLE);
            itemHolder.image2.setVisibility(View.INVISIBLE);
            itemHolder.image3.setVisibility(View.INVISIBLE);
            for (int i = 0; i < item.imgAttachFiles.size(); i++) {
                AttachFile attachFile = item.imgAttachFiles.get(i);
                if (i == 0) {
                    itemHolder.image1.setVisibility(View.VISIBLE);
                    // The ItemHolder tag carries the entry and the attachment index, which
                    // ImageClickListener uses as the preview's start page.
                    itemHolder.image1.setTag(new ItemHolder(this,item, i));
                    itemHolder.image1.setImageUri(attachFile.thumbnailImgUrl);
                    itemHolder.image1.setOnClickListener(imageClickListener);
                } else if (i == 1) {
                    itemHolder.image2.setVisibility(View.VISIBLE);
                    itemHolder.image2.setTag(new ItemHolder(this,item, i));
                    itemHolder.image2.setImageUri(attachFile.thumbnailImgUrl);
                    itemHolder.image2.setOnClickListener(imageClickListener);
                } else if (i == 2) {
                    itemHolder.image3.setVisibility(View.VISIBLE);
                    itemHolder.image3.setTag(new ItemHolder(this,item, i));
                    itemHolder.image3.setImageUri(attachFile.thumbnailImgUrl);
                    itemHolder.image3.setOnClickListener(imageClickListener);
                    // Leaving the loop at the third slot ignores any further attachments.
                    break;
                }
            }
        } else {
            // With no images, the whole image area is removed.
            itemHolder.imageLayout.setVisibility(View.GONE);
        }
        // 摄音集
        if (item.voiceAttachFiles != null && item.voiceAttachFiles.size() > 0) {
            // Only the first voice attachment can be reached from the row; it is kept in the
            // button's tag for VoiceClickListener.
            itemHolder.voiceButton.setVisibility(View.VISIBLE);
            itemHolder.voiceButton.setTag(item.voiceAttachFiles.get(0));
            itemHolder.voiceButton.setOnClickListener(voiceClickListener);
        } else {
            // Without voice files the button is hidden; its old tag stays but the hidden button
            // cannot be tapped.
            itemHolder.voiceButton.setVisibility(View.GONE);
        }
        return convertView;
    }
}
