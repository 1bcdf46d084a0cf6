/*
 * Receives item clicks on the exchange-record list of WriteOffRecordActivity. Its handler takes no
 * action, so tapping a record changes nothing.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class WriteOffRecordItemClickListener implements AdapterView.OnItemClickListener {
    final WriteOffRecordActivity activity;

    WriteOffRecordItemClickListener(WriteOffRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
