/*
 * Holds the radio button and name text of one organization row; bind finds both views and stores
 * the holder as the row's tag for reuse by OrganizationAdapter.
 */
package com.aldelin.linkage.widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;

class OrganizationViewHolder {
    RadioButton radio;
    TextView nameText;

    private OrganizationViewHolder() {
    }

    public static OrganizationViewHolder bind(View view) {
        OrganizationViewHolder viewHolder = new OrganizationViewHolder();
        viewHolder.radio = view.findViewById(R.id.org_select);
        viewHolder.nameText = view.findViewById(R.id.org_name);
        view.setTag(viewHolder);
        return viewHolder;
    }
}
