/*
 * Searches with the trimmed text of the search box, asking WriteOffActivity for page 1 with 10
 * items as a refresh.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class WriteOffSearchClickListener implements View.OnClickListener {
    final WriteOffActivity activity;

    WriteOffSearchClickListener(WriteOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String connExchangeCode = activity.searchInput.getText().toString().trim();
        activity.loadData(1, 10, true, connExchangeCode);
    }
}
