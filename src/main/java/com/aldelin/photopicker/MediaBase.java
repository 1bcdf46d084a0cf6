/*
 * Base media record with an id, title and path, written to a Parcel in that order. readFromParcel
 * fills an instance supplied by the caller in the same order, which lets each subclass's creator
 * reuse it.
 */
package com.aldelin.photopicker;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaBase implements Parcelable {

	/**
	 * Returns null if either argument is null; otherwise fills and returns the same instance it
	 * was given.
	 */
	public static <T extends MediaBase> T readFromParcel(Parcel parcel, T emptyObj) {
		if (emptyObj == null) {
			return null;
		}
		if (parcel == null) {
			return null;
		}
		emptyObj.mediaId = parcel.readString();
		emptyObj.mediaTitle = parcel.readString();
		emptyObj.path = parcel.readString();
		return emptyObj;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(mediaId);
		dest.writeString(mediaTitle);
		dest.writeString(path);
	}

	public String mediaId;
	public String mediaTitle;
	public String path;

	public static final Parcelable.Creator<MediaBase> CREATOR = new MediaBaseCreator();

}
