/*
 * Renders each invited user as a row showing nickname, mobile number and creation date. A row is
 * inflated and given an InvitationRecordViewHolder only when there is no convertView or it has no
 * tag. Otherwise the holder stored in its tag is reused. Rows read from the adapter's items list,
 * which the PtrLazyAdapter base holds.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.UserBasicInfo;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Invitation record adapter.
 **/
public class InvitationRecordAdapter extends PtrLazyAdapter<UserBasicInfo> {
    final InvitationRecordActivity activity;

    public InvitationRecordAdapter(InvitationRecordActivity activity, Context context, PtrLazyListView list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // position must lie within items, otherwise get throws.
        UserBasicInfo user = items.get(position);
        InvitationRecordViewHolder viewHolder;
        // A recycled view without a tag is treated as new and inflated again.
        if (convertView == null || convertView.getTag() == null) {
            // Inflating with a null parent means the row root's layout parameters are not applied
            // against the list.
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_invitation_record_list, null);
            viewHolder = new InvitationRecordViewHolder(activity);
            viewHolder.nickNameView = convertView.findViewById(R.id.tv_nickname);
            viewHolder.phoneView = convertView.findViewById(R.id.tv_phone);
            viewHolder.timeView = convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InvitationRecordViewHolder) convertView.getTag();
        }
        // A field is set only when the value is non-empty. Otherwise its text
        // is cleared.
        if (!TextUtils.isEmpty(user.nickName)) {
            // Clearing in the else branch matters because a recycled row still shows the previous
            // user's text.
            viewHolder.nickNameView.setText(user.nickName);
        } else {
            viewHolder.nickNameView.setText("");
        }
        if (!TextUtils.isEmpty(user.mobile)) {
            viewHolder.phoneView.setText(user.mobile);
        } else {
            viewHolder.phoneView.setText("");
        }
        if (!TextUtils.isEmpty(String.valueOf(user.createDate))) {
            // createDate is read as epoch milliseconds and formatted in the device's default time
            // zone; for example 0 gives 1970-01-01 when that zone is UTC.
            viewHolder.timeView.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.createDate)));
        }

        return convertView;
    }
}
