/*
 * Handles an organization list for UpdateOrganizationActivity and opens the choice dialog with it,
 * passing mDepartmentParams.cityOrgName and orgId. The city and street callbacks differ from this
 * one only in those two arguments. A null or empty list opens nothing and shows no message. A
 * failed response or request error goes to toastIfResumed.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.Organization;
import com.aldelin.linkage.api.response.OrganizationListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.ArrayList;

class UpdateOrganizationOrgCallback extends ResponseCallback<OrganizationListResponse> {
    final UpdateOrganizationActivity activity;

    UpdateOrganizationOrgCallback(UpdateOrganizationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrganizationListResponse result) {
        if(result.isSuccess()) {
            ArrayList<Organization> organizations = result.response.getModule();
            if (!ListUtils.isEmpty(organizations))
                activity.showChooseDialog(organizations, activity.mDepartmentParams.cityOrgName, activity.mDepartmentParams.orgId);
        }
        else{
            activity.toastIfResumed(result.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        activity.toastIfResumed(error.getMessage());
    }
}
