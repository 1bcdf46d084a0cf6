/*
 * Caches the three text views of one invitation row, so a recycled row is rebound without looking
 * them up again. The adapter fills these fields right after inflating.
 */
package com.aldelin.linkage.ui.activity;

import android.widget.TextView;

public class InvitationRecordViewHolder {
    final InvitationRecordActivity activity;
    TextView nickNameView;
    TextView phoneView;
    TextView timeView;

    public InvitationRecordViewHolder(InvitationRecordActivity activity) {
        this.activity = activity;
    }
}
