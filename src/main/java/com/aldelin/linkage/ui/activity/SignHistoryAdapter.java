/*
 * Renders each past sign-in of UserSignInActivity as a list row showing its time and address,
 * inside the paging list adapter. Rows reuse the recycled view and its tagged holder when one is
 * present.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.HistorySignEntity;
import com.aldelin.mobilelibrary.widget.list.LazyListAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SignHistoryAdapter extends LazyListAdapter<HistorySignEntity> {
    final UserSignInActivity activity;

    public SignHistoryAdapter(UserSignInActivity activity, Context context, PtrLazyListView listView) {
        super(context, listView);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistorySignEntity entity = getItem(position);
        SignHistoryViewHolder viewHolder;
        // A recycled view without a holder tag is treated as new, so the cast in the else branch
        // only meets views this adapter tagged.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new SignHistoryViewHolder(activity);
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_sign_history, null);
            viewHolder.signTimeView = convertView.findViewById(R.id.signTime);
            viewHolder.addressView = convertView.findViewById(R.id.signAddr);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SignHistoryViewHolder) convertView.getTag();
        }
        // createDate is read as a millisecond timestamp and formatted with a 24-hour pattern in
        // the device's default time zone and locale.
        Date date = new Date(Long.valueOf(entity.createDate));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        viewHolder.signTimeView.setText(simpleDateFormat.format(date));
        viewHolder.addressView.setText(entity.address);

        return convertView;
    }
}
