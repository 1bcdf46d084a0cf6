/*
 * Parcel creator for MediaBase. createFromParcel makes an empty MediaBase and lets
 * MediaBase.readFromParcel fill it; newArray allocates a typed array.
 */
package com.aldelin.photopicker;

import android.os.Parcel;
import android.os.Parcelable;

final class MediaBaseCreator implements Parcelable.Creator<MediaBase> {

	public MediaBase[] newMediaBaseArray(int i) {
		return new MediaBase[i];
	}

	@Override
	public MediaBase[] newArray(int size) {
		return newMediaBaseArray(size);
	}

	public MediaBase readMediaBase(Parcel parcel) {
		MediaBase o = new MediaBase();
		return MediaBase.readFromParcel(parcel, o);
	}

	@Override
	public MediaBase createFromParcel(Parcel parcel) {
		return readMediaBase(parcel);
	}

}
