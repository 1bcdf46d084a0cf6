/*
 * Handles a street-level organization list for UpdateOrganizationActivity and opens the choice
 * dialog with it. It passes mDepartmentParams.orgName and streetOrgId as the second and third
 * arguments. A null or empty list opens nothing and shows no message. A failed response or request
 * error goes to toastIfResumed.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.Organization;
import com.aldelin.linkage.api.response.OrganizationListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.ArrayList;

class UpdateOrganizationStreetCallback extends ResponseCallback<OrganizationListResponse> {
    final UpdateOrganizationActivity activity;

    UpdateOrganizationStreetCallback(UpdateOrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrganizationListResponse result) {
        if(result.isSuccess()) {
            ArrayList<Organization> departmentParamses = result.response.getModule();
            if (!ListUtils.isEmpty(departmentParamses))
                activity.showChooseDialog(departmentParamses, activity.mDepartmentParams.orgName, activity.mDepartmentParams.streetOrgId);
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
