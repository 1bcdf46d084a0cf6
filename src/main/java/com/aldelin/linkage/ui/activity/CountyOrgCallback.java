package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.Organization;
import com.aldelin.linkage.api.response.OrganizationListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.ArrayList;

/**
 * County-level organization list. An empty list is ignored without any message.
 */
class CountyOrgCallback extends
		ResponseCallback<OrganizationListResponse> {
	final RegisterActivity activity;

	CountyOrgCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(OrganizationListResponse arg0) {
		if (arg0.isSuccess()) {
			ArrayList<Organization> module = arg0.response.getModule();
			if (!ListUtils.isEmpty(module)) {
				// Passes cityOrgName and the chosen orgId. The city step passes null and the
				// street step passes orgName here.
				activity.showChooseDialog(module, activity.mDepartmentParams.cityOrgName, activity.mDepartmentParams.orgId);
			}
		} else {
			activity.toastIfResumed(arg0.getErrorMessage());
		}
	}

	@Override
	public void onError(RequestError arg0) {
		super.onError(arg0);
		activity.toastIfResumed(arg0.getErrorMessage());
	}
}
