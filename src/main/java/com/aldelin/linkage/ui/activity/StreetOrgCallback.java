/*
 * Receives the street-level organization list for registration and opens the choice dialog,
 * passing the stored org name and the current street org id.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.Organization;
import com.aldelin.linkage.api.response.OrganizationListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.ArrayList;

class StreetOrgCallback extends
		ResponseCallback<OrganizationListResponse> {
	final RegisterActivity activity;

	StreetOrgCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(OrganizationListResponse response) {
		if (response.isSuccess()) {
			ArrayList<Organization> module = response.response.getModule();
			// Only a non-empty list opens the dialog. A successful but empty reply does nothing
			// and shows no message.
			if (!ListUtils.isEmpty(module)) {
				activity.showChooseDialog(module, activity.mDepartmentParams.orgName, activity.mDepartmentParams.streetOrgId);
			}
		} else {
			activity.toastIfResumed(response.getErrorMessage());
		}
	}

	@Override
	public void onError(RequestError error) {
		super.onError(error);
		activity.toastIfResumed(error.getErrorMessage());
	}
}
