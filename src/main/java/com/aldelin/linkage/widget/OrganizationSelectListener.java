package com.aldelin.linkage.widget;

import com.aldelin.linkage.api.entity.Organization;

public interface OrganizationSelectListener {
    void OnOrganizationSelect(Organization organization, Object obj);
}
