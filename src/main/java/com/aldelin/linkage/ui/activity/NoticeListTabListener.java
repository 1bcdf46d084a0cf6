/*
 * Switches the notice list between its two tabs. A new check sets the activity's mInfoType to 4
 * for all_cout or 1 for shi_cout, reloads the adapter, and swaps the label backgrounds and button
 * text colours held in meHolder.
 */
package com.aldelin.linkage.ui.activity;

import android.widget.RadioGroup;

import com.aldelin.clue.xianghe.R;

class NoticeListTabListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Last handled radio id, starting at 0, so the first real check is always handled. A repeated
     * event for the same id is ignored and the list is not reloaded again.
     */
    private int checkedId;
    final NoticeListActivity activity;

    NoticeListTabListener( NoticeListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGlroup, int checkedId) {
        if (this.checkedId != checkedId) {
            this.checkedId = checkedId;

            switch (checkedId) {
                case R.id.all_cout:
                    activity.mInfoType = 4L;
                    activity.adapter.reload();
                    activity.meHolder.firstTabLabel.setBackgroundResource(R.color.underline_blue);
                    activity.meHolder.secondTabLabel.setBackgroundResource(R.color.listview_divider_color);
                    activity.meHolder.firstTabButton.setTextColor(activity.getResources().getColor(R.color.gray_txt));
                    activity.meHolder.secondTabButton.setTextColor(activity.getResources().getColor(R.color.underline_blue));
                    break;
                case R.id.shi_cout:
                    activity.mInfoType = 1L;
                    activity.adapter.reload();
                    activity.meHolder.firstTabLabel.setBackgroundResource(R.color.listview_divider_color);
                    activity.meHolder.secondTabLabel.setBackgroundResource(R.color.underline_blue);
                    activity.meHolder.firstTabButton.setTextColor(activity.getResources().getColor(R.color.underline_blue));
                    activity.meHolder.secondTabButton.setTextColor(activity.getResources().getColor(R.color.gray_txt));
                    break;
                // Any other id changes nothing on screen, but it has already been stored in
                // checkedId.
                default:
                    break;
            }
        }
    }
}
