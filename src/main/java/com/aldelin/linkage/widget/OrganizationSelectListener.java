/*
 * Receives the tapped organization along with the extra object passed to
 * OrganizationPickerDialog.show.
 */
package com.aldelin.linkage.widget;

import com.aldelin.linkage.api.entity.Organization;

public interface OrganizationSelectListener {
    void onOrganizationSelect(Organization organization, Object tag);
}
