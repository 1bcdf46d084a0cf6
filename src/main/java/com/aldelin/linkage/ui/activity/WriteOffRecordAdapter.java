/*
 * Renders each exchange record of WriteOffRecordActivity as a row with the nickname, mobile number
 * and exchange time. Recycled views and their tagged holders are reused.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.ExchangeRecordsVo;
import com.aldelin.linkage.util.DateFormats;
import com.aldelin.mobilelibrary.widget.list.LazyListAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public class WriteOffRecordAdapter extends LazyListAdapter<ExchangeRecordsVo> {
    final WriteOffRecordActivity activity;

    public WriteOffRecordAdapter(WriteOffRecordActivity activity, Context context, PtrLazyListView listView) {
        super(context, listView);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExchangeRecordsVo exchangeRecordsVo = getItem(position);
        WriteOffRecordViewHolder viewHolder;
        // Untagged views are inflated fresh and tagged here, so the cast in the else branch only
        // sees this adapter's holders.
        if (convertView == null || convertView.getTag() == null) {
            // Inflating with a null parent means the inflater does not apply the layout params
            // declared on the row layout's root.
            convertView = LayoutInflater.from(activity).inflate(R.layout.write_off_record_list, null);
            viewHolder = new WriteOffRecordViewHolder(activity);
            viewHolder.nameView = convertView.findViewById(R.id.name);
            viewHolder.phoneView = convertView.findViewById(R.id.phone);
            viewHolder.dateView = convertView.findViewById(R.id.date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WriteOffRecordViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(exchangeRecordsVo.nickName);
        viewHolder.phoneView.setText(exchangeRecordsVo.mobile);
        // The record_time_format string resource receives the date and then the time of
        // exchangeDate as its two arguments, each formatted by DateFormats. The resource decides
        // their order and separators.
        viewHolder.dateView.setText(activity.getResources().getString(
                R.string.record_time_format,
                DateFormats.formatDate(exchangeRecordsVo.exchangeDate),
                DateFormats.formatTime(exchangeRecordsVo.exchangeDate)));
        return convertView;
    }
}
