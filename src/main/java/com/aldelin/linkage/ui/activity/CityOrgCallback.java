/*
 * Receives the city-level organization list for registration and opens the choice dialog with it,
 * passing the currently stored city org id.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.Organization;
import com.aldelin.linkage.api.response.OrganizationListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.ArrayList;

class CityOrgCallback extends
		ResponseCallback<OrganizationListResponse> {
	final RegisterActivity activity;

	CityOrgCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(OrganizationListResponse response) {
		if (response.isSuccess()) {
			ArrayList<Organization> module = response.response.getModule();
			// An empty list opens no dialog and shows no message. The null second argument passes
			// no parent name at city level, while the county and street callbacks pass the city
			// and county org names.
			if (!ListUtils.isEmpty(module)) {
				activity.showChooseDialog(module, null, activity.mDepartmentParams.cityOrgId);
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
