/*
 * List adapter for keyword search results. Each row shows the publisher's head and nickname, the
 * resubmit time and a colored state badge. The content begins with the theme label, and every
 * match of the activity's current keyword in the clue text is highlighted in orange. The row's
 * InformationVo is stored as the tag of both the row and the content view. This lets the shared
 * item listener and SearchLinkSpan find it when clicked. Deleted clues get a visible overlay that
 * catches taps and shows a reminder toast instead of opening the item.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.Information;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.widget.FixTouchMovementMethod;
import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.linkage.widget.TextViewFixTouchConsume;
import com.aldelin.mobilelibrary.util.DateFormatUtils;
import com.aldelin.mobilelibrary.widget.list.LazyLoadAdapter;
import com.aldelin.mobilelibrary.widget.list.LazyLoadListView;

public class SearchResultAdapter extends LazyLoadAdapter<InformationVo> {
    final ClueSearchActivity activity;

    public SearchResultAdapter(ClueSearchActivity activity, Context context, LazyLoadListView lazyListViewName) {
        super(context, lazyListViewName);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClueItemHolder holder = null;
        // View-holder pattern: the lookups are done once per inflated row, and the holder is
        // reused through the view tag when the list recycles the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_search_clue, null);
            holder = new ClueItemHolder(this);

            holder.operationView = convertView.findViewById(R.id.transparent);
            holder.rootView = convertView.findViewById(R.id.root_view);
            holder.userHead = convertView.findViewById(R.id.user_head);
            holder.certifiedIcon = convertView.findViewById(R.id.v_icon);
            holder.titleText = convertView.findViewById(R.id.title);
            holder.timeText = convertView.findViewById(R.id.publish_time);
            holder.statusText = convertView.findViewById(R.id.status);
            holder.contentText = convertView.findViewById(R.id.content);

            convertView.setTag(holder);
        } else {
            holder = (ClueItemHolder) convertView.getTag();
        }
        InformationVo item = getItem(position);
        // The row carries its item so the single shared itemClickListener can tell which clue was
        // tapped.
        holder.rootView.setTag(item);
        holder.rootView.setOnClickListener(itemClickListener);
        Information information = item.information;
        if (information != null) {
            // setText first resets the recycled text to the theme label, and the clue text is then
            // appended after it.
            holder.contentText.setText(activity.buildThemeLabelContentText(item.themeContentName));
            String content = information.contentText;
            // highlight every occurrence of the search keyword
            while (content.indexOf(activity.keyword) !=-1 ) {
                SpannableStringBuilder builder=new SpannableStringBuilder(content.substring(0, content.indexOf(activity.keyword)+activity.keyword.length()));
                builder.setSpan(
                        new ForegroundColorSpan(activity.getResources().getColor(R.color.orange)), content.indexOf(activity.keyword),
                        content.indexOf(activity.keyword)+activity.keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.contentText.append(builder);
                content = content.substring(content.indexOf(activity.keyword)+activity.keyword.length());
            }
            // The remainder after the last match, or the whole text if nothing matched, is
            // appended without color.
            holder.contentText.append(content);
            holder.titleText.setText(information.nickName);
            // This movement method lets the clickable theme span receive touches inside the list
            // row.
            holder.contentText.setMovementMethod(FixTouchMovementMethod.getInstance());
            holder.contentText.setTag(item);
            holder.timeText.setText(DateFormatUtils.format(information.reSubmitDate, "yyyy-MM-dd HH:mm"));
            // The badge color and text both come from the combination of state and the reSubmit
            // flag.
            holder.statusText.setBackgroundColor(ActivityCompat.getColor(activity, Information.getStateColorRes(information.state, information.reSubmit)));
            holder.statusText.setText(Information.getStateStringRes(information.state, information.reSubmit));
        }

        // Only null falls back to the default head; an empty URL is still handed to the remote
        // loader.
        if (item.publishUserHeaderUrl != null) {
            holder.userHead.setImageUri(item.publishUserHeaderUrl);
        } else {
            holder.userHead.setImageResource(R.drawable.icon_default_user_head);
        }

        // Only clues whose delState is 1 get the overlay. Clearing the listener in the other
        // branch stops a recycled row from keeping the delete handler.
        if (information != null && information.delState == 1) {
            holder.operationView.setVisibility(View.VISIBLE);
            holder.operationView.setOnClickListener(deleteClickListener);
        } else {
            holder.operationView.setVisibility(View.GONE);
            holder.operationView.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Both listeners are created once per adapter and shared by every row, with the row's tag
     * identifying the item.
     */
    private View.OnClickListener deleteClickListener = new DeleteRemindClickListener(this);
    private View.OnClickListener itemClickListener = new InfoItemClickListener(this);
}
