/*
 * Handles the two buttons of the phone action sheet: the call button dismisses the sheet and
 * starts an ACTION_CALL intent for fragment.mPhone, and cancel clears mPhone and dismisses.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.aldelin.clue.xianghe.R;

class PhonesDialogClickListener implements View.OnClickListener {
	final PhonesFragment fragment;

	PhonesDialogClickListener(PhonesFragment phonesFragment) {
		this.fragment = phonesFragment;
	}

	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
         case R.id.reply_comment:
         	fragment.operationDialog.dismiss();
         	// mPhone is set by PhonesChildClickListener before the sheet shows; when it is null,
         	// no call is made.
         	if (fragment.mPhone != null) {
         		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fragment.mPhone.telePhone));
                fragment.startActivity(intent);
			}
            break;
         case R.id.cancel:
        	 fragment.mPhone = null;
        	 fragment.operationDialog.dismiss();
             break;
     }
	}
}
