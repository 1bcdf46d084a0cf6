/*
 * Binds score mall exchange records to list rows for ScoreMallRecordListActivity, on top of
 * PtrLazyAdapter, which holds the items. Each row shows a thumbnail, name, exchange time, quantity
 * and state, plus a QR-code link that opens QrCodeClickListener unless the record's status is 2.
 * Row views are found once per inflated row and kept in a RecordViewHolder stored as the row's
 * tag.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.ExchangeRecordsVo;
import com.aldelin.linkage.util.DateFormats;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public class RecordListAdapter extends PtrLazyAdapter<ExchangeRecordsVo> {

    final ScoreMallRecordListActivity activity;

    public RecordListAdapter(ScoreMallRecordListActivity activity, Context context, PtrLazyListView listView) {
        super(context, listView);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExchangeRecordsVo item = items.get(position);
        RecordViewHolder viewHolder;
        // A row is reused only if it already carries a holder; otherwise a new row is inflated.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (RecordViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_score_mall_record_list, null);
            viewHolder = new RecordViewHolder(activity);
            viewHolder.image = convertView.findViewById(R.id.record_image);
            viewHolder.image.setDefaultImageResource(R.drawable.default_image_loading);
            viewHolder.image.setErrorImageResource(R.drawable.default_image_loading);
            viewHolder.nameText = convertView.findViewById(R.id.record_name);
            viewHolder.numberText = convertView.findViewById(R.id.record_number);
            viewHolder.stateText = convertView.findViewById(R.id.record_state);
            viewHolder.codeText = convertView.findViewById(R.id.record_code);
            viewHolder.timeText = convertView.findViewById(R.id.record_time);
            viewHolder.qrLinkText = convertView.findViewById(R.id.look_qcode);
            // The link's original color list is saved under its own id. A recycled row that was
            // greyed for status 2 can then get its original colors back in the else branch below.
            viewHolder.qrLinkText.setTag(R.id.look_qcode, viewHolder.qrLinkText.getTextColors());
            convertView.setTag(viewHolder);
        }
        // Rows are recycled, so the image is set in both branches. A null URL shows the loading
        // placeholder.
        if (item.commodityThumbnailImgUrl != null) {
            viewHolder.image.setImageUri(item.commodityThumbnailImgUrl);
        } else {
            viewHolder.image.setImageResource(R.drawable.default_image_loading);
        }
        viewHolder.nameText.setText(item.commodityName);
        // The time line is built from record_time_format, with separate date and time parts taken
        // from exchangeDate.
        viewHolder.timeText.setText(activity.getResources().getString(R.string.record_time_format, DateFormats.formatDate(item.exchangeDate), DateFormats.formatTime(item.exchangeDate)));
        // Type 1 hides the quantity and the code. Type 0 shows the quantity as "X" plus the count,
        // for example X3. Any other type leaves both views as the recycled row had them.
        if (item.commodityType == 1) {
            viewHolder.numberText.setVisibility(View.GONE);
            viewHolder.codeText.setVisibility(View.GONE);
        } else if (item.commodityType == 0) {
            viewHolder.numberText.setVisibility(View.VISIBLE);
            viewHolder.numberText.setText("X" + item.exchangeNum);
            viewHolder.codeText.setVisibility(View.GONE);
        }
        // Status 2 removes the link's listener and greys its text. Any other status restores the
        // saved colors and attaches a new listener bound to this item.
        if (item.exchangeStatus == 2) {
            viewHolder.qrLinkText.setOnClickListener(null);
            viewHolder.qrLinkText.setTextColor(Color.parseColor("#838383"));
        } else {
            viewHolder.qrLinkText.setOnClickListener(new QrCodeClickListener(this, item));
            viewHolder.qrLinkText.setTextColor((ColorStateList) viewHolder.qrLinkText.getTag(R.id.look_qcode));
        }
        // Status 0 maps to the failed text, 1 to the success text, 2 to a literal string, and any
        // other value to the apply text.
        switch (item.exchangeStatus) {
            case 0:
                viewHolder.stateText.setText(R.string.record_state_failed);
                break;
            case 1:
                viewHolder.stateText.setText(R.string.record_state_success);
                break;
            case 2:
                viewHolder.stateText.setText("核销成功");
                break;
            default:
                viewHolder.stateText.setText(R.string.record_state_apply);
                break;
        }
        return convertView;
    }
}
