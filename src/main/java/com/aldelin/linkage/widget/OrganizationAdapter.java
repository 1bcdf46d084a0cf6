/*
 * List adapter for OrganizationPickerDialog that reads the dialog's organizations list directly
 * and checks the row whose id equals selectedId. On a row tap it reports the organization to the
 * dialog's listener and closes the dialog.
 */
package com.aldelin.linkage.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.Organization;
import com.aldelin.linkage.util.ListUtils;

class OrganizationAdapter extends BaseAdapter implements View.OnClickListener {
    final OrganizationPickerDialog picker;

    OrganizationAdapter(OrganizationPickerDialog dialog) {
        this.picker = dialog;
    }

    @Override
    public int getCount() {
        // Zero rows whenever ListUtils.isEmpty reports the list empty.
        return ListUtils.isEmpty(picker.organizations) ? 0 : picker.organizations.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        OrganizationViewHolder organizationViewHolder;
        View inflate;
        if (view == null) {
            inflate = LayoutInflater.from(picker.context).inflate(R.layout.item_organization, viewGroup, false);
            organizationViewHolder = OrganizationViewHolder.bind(inflate);
        } else {
            // Recycled rows carry their holder as the plain tag, set in
            // OrganizationViewHolder.bind.
            organizationViewHolder = (OrganizationViewHolder) view.getTag();
            inflate = view;
        }
        Organization organization = picker.organizations.get(position);
        if (organization.id == picker.selectedId) {
            organizationViewHolder.radio.setChecked(true);
        } else {
            organizationViewHolder.radio.setChecked(false);
        }
        organizationViewHolder.nameText.setText(organization.orgName);
        // The position goes into a keyed tag so it does not overwrite the holder stored as the
        // plain tag.
        inflate.setTag(R.id.position, Integer.valueOf(position));
        inflate.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View view) {
        int intValue = (Integer) view.getTag(R.id.position);
        Organization organization = (Organization) picker.organizations.get(intValue);
        // The listener fires only for a different organization and only when a listener is
        // present: with selectedId 5, tapping the row with id 5 just closes the dialog.
        if (!(organization.id == picker.selectedId || picker.listener == null)) {
            picker.listener.onOrganizationSelect(organization, picker.extra);
        }
        picker.dismiss();
    }
}
