/*
 * Opens the detail screen for a tapped weekly selection item, chosen by its case type string. Type
 * "2" opens the image detail and "1" opens the HTML detail, both receiving the item as the "data"
 * extra. Type "-1" opens the clue detail by the item's id, and any other type does nothing.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aldelin.linkage.api.entity.WeeklySelection;

class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final ChoiceListActivity activity;

    ChoiceItemClickListener(ChoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used directly as the index into the adapter's item list.
        WeeklySelection bean = activity.adapter.getItems().get(position);
        if (bean.getCaseType().equals("2")) {
            Intent intent = new Intent(activity, ChoiceImageDetailActivity.class);
            intent.putExtra("data", bean);
            activity.startActivity(intent);
        } else if (bean.getCaseType().equals("1")) {
            Intent intent = new Intent(activity, ChoiceHtmlDetailActivity.class);
            intent.putExtra("data", bean);
            activity.startActivity(intent);
        } else if (bean.getCaseType().equals("-1")) {
            // The clue detail receives only the id as a string; the remaining arguments are null,
            // false, false, 0 and 0.
            ClueDetailActivity.launch(activity, null, String.valueOf(bean.getId()), false, false, 0L, 0L);
        }
    }
}
