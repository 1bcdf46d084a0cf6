/*
 * Caches the views of one feedback history row: text, time, reply marker and clickable layout.
 * HisFeedBackAdapter fills them in when the row is first inflated.
 */
package com.aldelin.linkage.ui.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class HisFeedBackViewHolder {
    final HisFeedBackListActivity activity;

    TextView contentText;

    TextView timeText;

    Button answerButton;

    LinearLayout feedBackLayout;

    HisFeedBackViewHolder(HisFeedBackListActivity activity) {
        this.activity = activity;
    }
}
