/*
 * Handles the search screen's phone action sheet: the call button dismisses it and dials
 * fragment.phone through an ACTION_CALL intent, while cancel only dismisses it.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.aldelin.clue.xianghe.R;

class PhonesSearchDialogClickListener implements View.OnClickListener {
    final PhonesSearchFragment fragment;

    PhonesSearchDialogClickListener(PhonesSearchFragment phonesSearchFragment) {
        this.fragment = phonesSearchFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reply_comment:
                fragment.operationDialog.dismiss();
                // fragment.phone is set by PhonesSearchItemClickListener before the sheet opens;
                // unlike in PhonesDialogClickListener, cancel does not clear it.
                if (fragment.phone != null) {
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + fragment.phone.telePhone));
                    fragment.startActivity(intent);
                }
                break;
            case R.id.cancel:
                fragment.operationDialog.dismiss();
                break;
        }
    }
}
