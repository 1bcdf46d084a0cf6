/*
 * On a tap in the phone search results, stores the chosen CommonPhone in fragment.phone and shows
 * an action sheet whose call button displays its number. The sheet is inflated and wired to
 * fragment.mOnClickListener only on the first tap, then cached in operationDialog and reused.
 * PhonesSearchDialogClickListener handles its buttons.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.CommonPhone;
import com.aldelin.mobilelibrary.widget.ActionSheetFactory;

class PhonesSearchItemClickListener implements AdapterView.OnItemClickListener {
    final PhonesSearchFragment fragment;

    PhonesSearchItemClickListener(PhonesSearchFragment phonesSearchFragment) {
        this.fragment = phonesSearchFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is fetched by the id argument cast to int, so the adapter's getItemId must
        // return the item's index.
        fragment.phone = (CommonPhone) fragment.adapter.getItem((int)id);
        if (fragment.operationDialog == null) {
            View contentView = fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_my_comment_operation, null);
            fragment.mCallPhone = contentView.findViewById(R.id.reply_comment);
            contentView.findViewById(R.id.reply_comment).setOnClickListener(fragment.mOnClickListener);
            contentView.findViewById(R.id.delete_comment).setVisibility(View.GONE);
            contentView.findViewById(R.id.cancel).setOnClickListener(fragment.mOnClickListener);
            fragment.operationDialog = ActionSheetFactory.create(fragment.getActivity(), contentView);
        }
        fragment.mCallPhone.setText(fragment.phone.telePhone);
        fragment.operationDialog.show();
    }
}
