/*
 * Binds feedback history records to the rows of a pull-to-refresh lazy list for
 * HisFeedBackListActivity. Each row shows the feedback text, its creation time and a reply marker.
 * Tapping the row's layout opens the detail screen through a FeedBackItemClickListener. Row views
 * are recycled through a HisFeedBackViewHolder kept as the view tag.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.HisFeedBack;
import com.aldelin.linkage.api.entity.HisFeedBackVo;
import com.aldelin.mobilelibrary.util.DateFormatUtils;
import com.aldelin.mobilelibrary.util.NameUtils;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public class HisFeedBackAdapter extends PtrLazyAdapter<HisFeedBackVo> {
    final HisFeedBackListActivity activity;

    public HisFeedBackAdapter(HisFeedBackListActivity activity, Context context, PtrLazyListView listView) {
        super(context, listView);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HisFeedBackVo feedBackVo = getItem(position);
        HisFeedBackViewHolder holder;
        HisFeedBack hisFeedBack;
        // A recycled view with a null tag is inflated again, because it has no holder to reuse.
        if (convertView == null || convertView.getTag() == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.activity_list_his_feed_back_item, null);
            holder = new HisFeedBackViewHolder(activity);
            holder.contentText = convertView.findViewById(R.id.feedback_content);
            holder.timeText = convertView.findViewById(R.id.time);
            holder.answerButton = convertView.findViewById(R.id.is_answer);
            holder.feedBackLayout = convertView.findViewById(R.id.ll_feedback);
            convertView.setTag(holder);
        } else {
            holder = (HisFeedBackViewHolder) convertView.getTag();
        }
        // feedBackVo itself is read without a null check; only its userFeedBack may be missing.
        hisFeedBack = feedBackVo.userFeedBack;
        // With no userFeedBack, the text fields are cleared and the reply marker is hidden.
        if (hisFeedBack != null) {
            holder.timeText.setText(DateFormatUtils.format(hisFeedBack.createDate, "yyyy-MM-dd HH:mm"));
            holder.contentText.setText(hisFeedBack.advice);
            String flag = hisFeedBack.isReply;
            // isReply "1" shows the reply marker. Null, empty or any other value
            // hides it.
            if (!NameUtils.isEmpty(flag) && flag.equals("1")) {
                holder.answerButton.setVisibility(View.VISIBLE);
            } else {
                holder.answerButton.setVisibility(View.GONE);
            }
        } else {
            holder.timeText.setText("");
            holder.contentText.setText("");
            holder.answerButton.setVisibility(View.GONE);
        }
        // A new listener is created on every bind because a recycled row must point at the id of
        // the record it now shows. A row without userFeedBack gets a null id.
        FeedBackItemClickListener itemClickListener = new FeedBackItemClickListener(activity);
        itemClickListener.setFeedBackId(hisFeedBack != null ? hisFeedBack.id : null);
        holder.feedBackLayout.setOnClickListener(itemClickListener);
        return convertView;
    }
}
