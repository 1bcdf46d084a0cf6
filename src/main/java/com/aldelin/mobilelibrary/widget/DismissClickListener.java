/*
 * Routes a click on the sheet's backdrop to the sheet's animated dismiss().
 */
package com.aldelin.mobilelibrary.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ActionSheetDialog dialog;

    DismissClickListener(ActionSheetDialog sheetDialog) {
        dialog = sheetDialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
