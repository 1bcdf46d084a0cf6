package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.AreaSpecialEntity;
import com.aldelin.linkage.api.response.AreaSpecialResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.error.RequestError;

/**
 * Applies the area found from the device location to the registration form.
 */
class AreaLookupCallback extends
		ResponseCallback<AreaSpecialResponse> {
	final LocationReceiver locationReceiver;

	AreaLookupCallback(LocationReceiver locationReceiver) {
		this.locationReceiver = locationReceiver;
	}

	@Override
	public void onSuccess(AreaSpecialResponse arg0) {
		if (arg0.isSuccess()) {

			AreaSpecialEntity areaSpecialEntity = arg0.response.getModule();
			// A null entity leaves the form unchanged and shows no message.
			if (areaSpecialEntity != null) {
				locationReceiver.activity.mDepartmentParams.copyEntity(areaSpecialEntity);
				// countyName is replaced only when orgName is present. Otherwise the earlier name
				// stays.
				if (areaSpecialEntity.orgName != null) {
					locationReceiver.activity.countyName = areaSpecialEntity.orgName;
				}
				// The view is refreshed after the params are copied so it shows the new area.
				locationReceiver.activity.updateLocationView();
			}
		} else {
			locationReceiver.activity.toastIfResumed(arg0.getErrorMessage());
		}
	}

	@Override
	public void onFailure(RequestError arg0) {
		super.onFailure(arg0);
		locationReceiver.activity.toastIfResumed(arg0.getErrorMessage());
	}
}
