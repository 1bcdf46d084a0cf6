/*
 * A MediaBase whose equality and hash code depend only on path, so two Photo objects with the same
 * path are equal.
 */
package com.aldelin.photopicker;

import android.os.Parcelable;

public class Photo extends MediaBase {

	public Photo() {
		super();
	}

	public static final Parcelable.Creator<Photo> CREATOR = new PhotoCreator();

	@Override
	public boolean equals(Object o) {

		if (this == o)
			return true;
		// The exact class must match, so a subclass instance never equals a Photo.
		if (o == null || getClass() != o.getClass())
			return false;

		Photo mFile = (Photo) o;
		return this.path.equals(mFile.path);
	}

	@Override
	public int hashCode() {

		return this.path.hashCode();
	}
}
