/*
 * Parcel creator for Photo that builds an empty Photo and fills its three base fields through
 * MediaBase.readFromParcel.
 */
package com.aldelin.photopicker;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoCreator
		implements
			Parcelable.Creator<Photo> {

	public Photo[] newPhotoArray(int i) {
		return new Photo[i];
	}

	@Override
	public Photo[] newArray(int size) {
		return newPhotoArray(size);
	}

	public Photo readPhoto(Parcel parcel) {
		Photo o = new Photo();
		return MediaBase.readFromParcel(parcel, o);
	}

	@Override
	public Photo createFromParcel(Parcel parcel) {
		return readPhoto(parcel);
	}

}
