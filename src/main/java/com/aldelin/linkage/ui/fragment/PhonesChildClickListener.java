/*
 * Reacts to a tap on a phone entry in the phone directory's expandable list by recording the
 * chosen company phone on the fragment and showing an action sheet with its number. The sheet is
 * built on the first tap and cached in fragment.operationDialog, so later taps only update the
 * text and show it again. PhonesDialogClickListener then reads fragment.mPhone to place the call.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.CategoryPhoneEntity;
import com.aldelin.mobilelibrary.widget.ActionSheetFactory;

class PhonesChildClickListener implements ExpandableListView.OnChildClickListener {
	final PhonesFragment fragment;

	PhonesChildClickListener(PhonesFragment phonesFragment) {
		this.fragment = phonesFragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View view,
			int groupPosition, int childPosition, long id) {
		fragment.mPhone = ((CategoryPhoneEntity) fragment.mPhoneGroup
				.get(groupPosition)).companyPhones.get(childPosition);
		if (fragment.operationDialog == null) {
            // The shared comment-operation layout is reused: its reply button becomes the call
            // button and its delete button is hidden.
            View contentView = fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_my_comment_operation, null);
            fragment.mCallPhone = contentView.findViewById(R.id.reply_comment);
            contentView.findViewById(R.id.reply_comment).setOnClickListener(fragment.mOnClickListener);
            contentView.findViewById(R.id.delete_comment).setVisibility(View.GONE);
            contentView.findViewById(R.id.cancel).setOnClickListener(fragment.mOnClickListener);
            fragment.operationDialog = ActionSheetFactory.create(fragment.getActivity(), contentView);
        }
        fragment.mCallPhone.setText(fragment.mPhone.telePhone);
        fragment.operationDialog.show();
		return true;
	}
}
