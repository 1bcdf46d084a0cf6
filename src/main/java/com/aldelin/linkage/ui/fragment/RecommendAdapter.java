/*
 * Builds the recommendation rows and opens their details on tap. getView reads each item from the
 * fragment's mAdapter rather than from this adapter's own list. It fills the title, first attached
 * image, author and date, and tags the row's item view with its position. onClick uses that
 * position: below the recommendation count it opens the recommendation's detail, otherwise it
 * indexes the fragment's mClueList past the recommendations.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.api.entity.AttachFile;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.api.entity.RecommentEntity;
import com.aldelin.linkage.util.DateFormats;
import com.aldelin.mobilelibrary.widget.list.LazyLoadAdapter;
import com.aldelin.mobilelibrary.widget.list.LazyLoadListView;

import java.util.ArrayList;

/**
 * 推荐信息列表适配器
 */
class RecommendAdapter extends LazyLoadAdapter<RecommentEntity> implements
        OnClickListener {
    private String themeLinkFormat;
    final MainFragment fragment;

    private SpannableStringBuilder contentSpannable = new SpannableStringBuilder();

    public RecommendAdapter(MainFragment fragment, Context context,
            LazyLoadListView listView) {
        super(context, listView);
        this.fragment = fragment;
        themeLinkFormat = fragment.getString(R.string.theme_link_format);
    }

    private void bindTime(RecommendViewHolder holder, int infoType, long time,
            int state, int reSubmit) {
        holder.timeView.setText(DateFormats.formatDate(time));
    }

    /**
     * An empty name hides the avatar, nickname and certification icon and returns early.
     * Every other path sets visibility explicitly, so recycled rows don't keep the
     * previous row's state.
     */
    private void bindUser(RecommendViewHolder holder, String name, String head,
            int certifiedType) {
        if (TextUtils.isEmpty(name)) {
            holder.userHead.setVisibility(View.GONE);
            holder.nickView.setVisibility(View.GONE);
            holder.authIcon.setVisibility(View.GONE);
            return;
        }

        holder.userHead.setVisibility(View.VISIBLE);
        holder.nickView.setVisibility(View.VISIBLE);
        holder.nickView.setText(name);
        if (TextUtils.isEmpty(head)) {
            holder.userHead.setImageResource(R.drawable.icon_default_user_head);
        } else {
            holder.userHead.setImageUri(head);
        }

        if (certifiedType > 0) {
            holder.authIcon.setVisibility(View.VISIBLE);
        } else {
            holder.authIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Count of recommendations, taken from the fragment's mAdapter; onClick uses it as the
     * boundary between recommendations and clues.
     */
    private int getRecommendCount() {
        return fragment.mAdapter.getCount();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendViewHolder viewHolder;
        View v = null;
        // 如果convertView有值,则直接使用convertView,不再new新的View对象
        if (convertView == null) {
            v = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.item_recommend_new, null);
            viewHolder = RecommendViewHolder.create(v);
        } else {
            v = convertView;
            // There is no null-tag check here: every convertView must come from this adapter,
            // where create() stores the holder as the tag.
            viewHolder = (RecommendViewHolder) v.getTag();
        }

        // 设置ViewHolder的属性值
        RecommentEntity info = fragment.mAdapter.getItem(position);

        // Only the first image attachment is shown; a null or empty list hides the image view so a
        // recycled row does not keep an old picture.
        ArrayList<AttachFile> attachFiles = info.imgAttachFiles;
        if (attachFiles != null && attachFiles.size() > 0) {
            viewHolder.attachImage.setVisibility(View.VISIBLE);
            viewHolder.attachImage
                    .setImageUri(attachFiles.get(0).physicsFullFileName);
        } else {
            viewHolder.attachImage.setVisibility(View.GONE);
        }
        // Info types 0 and 5, and items without a title, show contentText in the title view; all
        // others show the title.
        if (TextUtils.isEmpty(info.title) || info.infoType == 0
                || info.infoType == 5) {
            viewHolder.titleView.setText(info.contentText);
        } else {
            viewHolder.titleView.setText(info.title);
        }

        bindUser(viewHolder, info.nickName, info.headerUrl,
                info.certifiedType);
        bindTime(viewHolder, info.infoType, info.publishDate, info.state,
                info.reSubmit);

        // The position is stored under R.id.position on each bind, so a recycled item view always
        // reports its current position to onClick.
        viewHolder.itemView.setTag(R.id.position, position);
        viewHolder.itemView.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {

        int position = (Integer) v.getTag(R.id.position);

        // Example: with 4 recommendations, position 2 opens recommendation 2, while position 6
        // records the share-clue event and opens mClueList entry 2 as info type 0.
        if (position < getRecommendCount()) {
            AnalyticsHelper.recordEvent(fragment.getActivity(),
                    "EVENT_MODULE_RECOMMEND");
            RecommentEntity info = fragment.mAdapter.getItem(position);
            fragment.startDetail(info.infoType, info.informationId);
        } else {
            AnalyticsHelper.recordEvent(fragment.getActivity(),
                    "EVENT_MODULE_SHARE_CLUE");
            // The clue list entry is cast to InformationVo, and its information.id is the detail
            // id.
            InformationVo vo = (InformationVo) fragment.mClueList
                    .get(position - getRecommendCount());
            fragment.startDetail(0, vo.information.id);
        }
    }

}
