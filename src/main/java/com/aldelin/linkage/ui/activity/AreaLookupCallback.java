/*
 * Receives the area lookup started by LocationReceiver and copies the matched area into the
 * register screen's department parameters, then refreshes the location view. Failures become
 * toasts.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.AreaSpecialEntity;
import com.aldelin.linkage.api.response.AreaLocationResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class AreaLookupCallback extends
		ResponseCallback<AreaLocationResponse> {
	final LocationReceiver locationReceiver;

	AreaLookupCallback(LocationReceiver locationReceiver) {
		this.locationReceiver = locationReceiver;
	}

	@Override
	public void onSuccess(AreaLocationResponse response) {
		if (response.isSuccess()) {

			AreaSpecialEntity areaSpecialEntity = response.response.getModule();
			if (areaSpecialEntity != null) {
				locationReceiver.activity.mDepartmentParams.copyEntity(areaSpecialEntity);
				// A null orgName keeps the existing county name, so a partial entity still updates
				// the department params without blanking countyName.
				if (areaSpecialEntity.orgName != null) {
					locationReceiver.activity.countyName = areaSpecialEntity.orgName;
				}
				locationReceiver.activity.updateLocationView();
			}
		} else {
			locationReceiver.activity.toastIfResumed(response.getErrorMessage());
		}
	}

	@Override
	public void onError(RequestError error) {
		super.onError(error);
		locationReceiver.activity.toastIfResumed(error.getErrorMessage());
	}
}
