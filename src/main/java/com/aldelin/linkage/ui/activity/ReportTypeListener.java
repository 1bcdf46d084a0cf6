/*
 * Maps the checked report-reason radio button to a numeric report type on the report screen, and
 * enables the submit button once a choice is made.
 */
package com.aldelin.linkage.ui.activity;

import android.widget.RadioGroup;

import com.aldelin.clue.xianghe.R;

class ReportTypeListener implements RadioGroup.OnCheckedChangeListener {
	final ReportActivity activity;

	ReportTypeListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The five buttons map to types 1, 2, 3, 4 and 99. An unmatched id keeps the previous type
		// but still enables submit.
		if (checkedId == activity.mRadio0.getId()) {
			activity.mReportType = 1;
		} else if (checkedId == activity.mRadio1.getId()) {
			activity.mReportType = 2;
		} else if (checkedId == activity.mRadio2.getId()) {
			activity.mReportType = 3;
		} else if (checkedId == activity.mRadio3.getId()) {
			activity.mReportType = 4;
		} else if (checkedId == activity.mRadio4.getId()) {
			activity.mReportType = 99;
		}
		activity.mSubmit.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_submit_theme));
		activity.mSubmit.setClickable(true);
	}
}
