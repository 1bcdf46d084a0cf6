/*
 * Binds the paged list of clues under one theme. Each InformationVo row is drawn from the
 * item_clue layout, and every clickable child carries its row's data as a view tag, so that
 * listener objects shared by all rows can find it when tapped. The adapter shares state with
 * ClueThemeListActivity: it uses the activity's inflater, user and row click listener, and it
 * stores the current voice player on the activity. playVoice stops and releases any earlier player
 * before starting a new one. praise sends a request through ClueApi with a callback that updates
 * the tapped item.
 */
package com.aldelin.linkage.ui.activity;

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

/**
 * 话题 下的 线索列表
 * */
public class ClueThemeListAdapter extends PtrLazyAdapter<InformationVo> {
  /**
   * The context and widget go to PtrLazyAdapter; owner is kept for inflating rows and for the
   * shared activity state.
   */
  public ClueThemeListAdapter(ClueThemeListActivity owner, Context context,
      PtrLazyListView widget) {
    super(context, widget);
    this.activity = owner;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ClueListItemHolder itemHolder;
    View view = convertView;
    // A new row is inflated and its child views are looked up only once. The holder is stored as
    // the view's tag, so a recycled convertView skips those lookups.
    if (view == null) {
      view = activity.getLayoutInflater().inflate(R.layout.item_clue, null);
      itemHolder = new ClueListItemHolder(this);
      itemHolder.rootView = view.findViewById(R.id.root_view);
      itemHolder.userHead = view.findViewById(R.id.user_head);
      itemHolder.certifiedIcon = view.findViewById(R.id.v_icon);
      itemHolder.titleText = view.findViewById(R.id.title);
      itemHolder.contentText = view.findViewById(R.id.content);
      itemHolder.timeText = view.findViewById(R.id.publish_time);
      itemHolder.statusText = view.findViewById(R.id.status);
      itemHolder.officialReplyText = view.findViewById(R.id.official_comment);
      itemHolder.commentNumText = view.findViewById(R.id.comment_num);
      itemHolder.praiseNumText = view.findViewById(R.id.praise_num);
      itemHolder.operationView = view.findViewById(R.id.operation_button);
      itemHolder.imageLayout = view.findViewById(R.id.image_layout);
      itemHolder.image1 = view.findViewById(R.id.image_1);
      itemHolder.image2 = view.findViewById(R.id.image_2);
      itemHolder.image3 = view.findViewById(R.id.image_3);
      itemHolder.voiceView = view.findViewById(R.id.voice_btn);
      view.setTag(itemHolder);
    } else {
      itemHolder = (ClueListItemHolder) view.getTag();
    }

    InformationVo info = getItem(position);
    // The activity's item listener is shared by all rows, so the row's item is put on the root
    // view's tag for it to read.
    itemHolder.rootView.setTag(info);
    itemHolder.rootView.setOnClickListener(activity.onItemClickListener);

    Information inf = info.information;
    // The text fields are filled only when the item carries an Information record, and cleared
    // otherwise.
    if (inf != null) {
      itemHolder.titleText.setText(inf.nickName);
      activity.setContextText(itemHolder.contentText, info.themeContentName, inf.contentText);
      itemHolder.timeText.setText(DateFormatUtils.format(inf.reSubmitDate, "yyyy-MM-dd HH:mm"));
      // Status colour and label are both looked up from the same (state, reSubmit) pair, so the
      // badge and its text stay consistent.
      itemHolder.statusText.setBackgroundColor(ActivityCompat.getColor(activity,
          Information.getStateColorRes(inf.state, inf.reSubmit)));
      itemHolder.statusText.setText(Information.getStateStringRes(inf.state, inf.reSubmit));
      itemHolder.officialReplyText.setText(activity
          .getString(R.string.offical_reply_num, inf.stepNum));
      itemHolder.commentNumText.setText(activity.getString(R.string.comment_num, inf.commentNum));
      itemHolder.praiseNumText.setText(activity.getString(R.string.praise_num, inf.praiseNum));
    } else {
      itemHolder.titleText.setText("");
      itemHolder.contentText.setText("");
      itemHolder.timeText.setText("");
      // Resource 0 removes the background, so a recycled row doesn't keep the previous item's
      // status colour.
      itemHolder.statusText.setBackgroundResource(0);
      itemHolder.statusText.setText("");
      itemHolder.officialReplyText.setText("");
      itemHolder.commentNumText.setText("");
      itemHolder.praiseNumText.setText("");
    }
    // These tags are set on every bind, outside the null check, so a recycled view never hands its
    // listener the item of a row it showed before.
    itemHolder.operationView.setTag(info);
    itemHolder.operationView.setOnClickListener(operationListener);
    itemHolder.praiseNumText.setTag(info);
    itemHolder.praiseNumText.setOnClickListener(praiseListener);
    itemHolder.commentNumText.setTag(info);
    itemHolder.commentNumText.setOnClickListener(commentListener);
    // Setting the head image on every bind also replaces any image left over from a recycled row;
    // a missing URL falls back to the default head drawable.
    if (info.publishUserHeaderUrl != null) {
      itemHolder.userHead.setImageUri(info.publishUserHeaderUrl);
    } else {
      itemHolder.userHead.setImageResource(R.drawable.icon_default_user_head);
    }
    // Any certifiedType above zero shows the badge; zero or a negative value hides it.
    if (info.certifiedType > 0) {
      itemHolder.certifiedIcon.setVisibility(View.VISIBLE);
    } else {
      itemHolder.certifiedIcon.setVisibility(View.GONE);
    }

    // The three slots are first made INVISIBLE rather than GONE, so they keep their place in the
    // layout. For example, with two files image1 and image2 become visible and image3 stays as an
    // empty gap.
    if (info.imgAttachFiles == null
        || info.imgAttachFiles.size() == 0) {
      itemHolder.imageLayout.setVisibility(View.GONE);
    } else {
      itemHolder.imageLayout.setVisibility(View.VISIBLE);
      itemHolder.image1.setVisibility(View.INVISIBLE);
      itemHolder.image2.setVisibility(View.INVISIBLE);
      itemHolder.image3.setVisibility(View.INVISIBLE);
      // Each thumbnail's tag is an InformationItemRef holding the item and the slot index, which
      // ImageClickListener uses as the preview start position. The break at index 2 ends the loop,
      // so files past the third never get a slot here, although the preview still receives all of
      // them.
      for (int i = 0; i < info.imgAttachFiles.size(); ++i) {
        AttachFile imgFile = info.imgAttachFiles.get(i);
        if (i == 0) {
          itemHolder.image1.setVisibility(View.VISIBLE);
          itemHolder.image1.setTag(new InformationItemRef(this, info, 0));
          itemHolder.image1.setImageUri(imgFile.thumbnailImgUrl);
          itemHolder.image1.setOnClickListener(imageListener);
        } else if (i == 1) {
          itemHolder.image2.setVisibility(View.VISIBLE);
          itemHolder.image2.setTag(new InformationItemRef(this, info, 1));
          itemHolder.image2.setImageUri(imgFile.thumbnailImgUrl);
          itemHolder.image2.setOnClickListener(imageListener);
        } else if (i == 2) {
          itemHolder.image3.setVisibility(View.VISIBLE);
          itemHolder.image3.setTag(new InformationItemRef(this, info, 2));
          itemHolder.image3.setImageUri(imgFile.thumbnailImgUrl);
          itemHolder.image3.setOnClickListener(imageListener);
          break;
        }
      }
    }

    // Only the first voice attachment can be played from the row; its AttachFile is the tag that
    // VoiceClickListener reads.
    if (info.voiceAttachFiles == null
        || info.voiceAttachFiles.size() <= 0) {
      itemHolder.voiceView.setVisibility(View.GONE);
    } else {
      itemHolder.voiceView.setVisibility(View.VISIBLE);
      itemHolder.voiceView.setTag(info.voiceAttachFiles.get(0));
      itemHolder.voiceView.setOnClickListener(voiceListener);
    }
    return view;
  }

  /**
   * The listener and callback classes reach the activity through this field.
   */
  final ClueThemeListActivity activity;

  /**
   * Each listener is created once per adapter and shared by every row. It finds the tapped row
   * through the view tag set in getView.
   */
  private View.OnClickListener voiceListener = new VoiceClickListener(this);
  private View.OnClickListener imageListener = new ImageClickListener(this);
  private View.OnClickListener praiseListener = new PraiseClickListener(this);
  private View.OnClickListener commentListener = new CommentClickListener(this);
  private View.OnClickListener operationListener = new MoreActionClickListener(
      this);

  /**
   * 播放语音
   */
  final void playVoice(AttachFile imageFile, final ImageView imageView) {
    // Only one player is kept, on the activity. Any earlier one is stopped and released before its
    // reference is overwritten, so starting a voice in one row ends playback started from another.
    if (activity.remoteSoundPlayer != null) {
      activity.remoteSoundPlayer.stopPlay();
      activity.remoteSoundPlayer.release();
    }
    // Playback uses the attachment's physicsFullFileName. The callback animates the given icon
    // while this file plays.
    activity.remoteSoundPlayer = new VoicePlayer(imageFile.physicsFullFileName);
    activity.remoteSoundPlayer.setCallback(new VoicePlayCallback(this,
        imageView));
    activity.remoteSoundPlayer.startPlay();
  }

  /**
   * 点赞操作
   */
  void praise(InformationVo info) {
    // Reads info.information's id and the current user's id. The callback sets the praised state
    // and count on this same info object once the server confirms.
    ClueApi.addPraise(activity, info.information.id, activity.user.getId(),
        new ClueThemePraiseCallback(this, info));
  }

}
