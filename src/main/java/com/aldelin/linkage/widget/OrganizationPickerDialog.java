/*
 * Shows a translucent dialog, as wide as the screen, listing organizations with one marked as
 * selected, and passes the tapped organization plus a caller-supplied extra object to an
 * OrganizationSelectListener. show() copies the list and stores extra and selectedId in
 * package-private fields. OrganizationAdapter reads these fields when it binds rows and handles
 * clicks.
 */
package com.aldelin.linkage.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.Organization;

import java.util.ArrayList;

public class OrganizationPickerDialog {
    private Dialog dialog;
    private ListView listView;
    OrganizationSelectListener listener;
    Context context;
    ArrayList<Organization> organizations;
    private OrganizationAdapter adapter;
    Object extra;
    long selectedId;

    public OrganizationPickerDialog(Context context, OrganizationSelectListener listener) {
        this.context = context;
        this.listener = listener;
        initDialog(context);
    }

    /**
     * Closes the dialog only if it is showing, so a second call does nothing.
     */
    final void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void initDialog(Context context) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_choose_organization, null);
        inflate.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        dialog.setContentView(inflate);
        listView = inflate.findViewById(R.id.listview);
        adapter = new OrganizationAdapter(this);
        listView.setAdapter(adapter);
    }

    public void show(ArrayList<Organization> organizationList, Object obj, long j) {
        if (organizations == null) {
            organizations = new ArrayList<>();
        }
        // The caller's list is copied into the dialog's own list, so later changes to the argument
        // do not reach the adapter.
        organizations.clear();
        organizations.addAll(organizationList);
        extra = obj;
        selectedId = j;
        adapter.notifyDataSetChanged();
        dialog.show();
    }
}
