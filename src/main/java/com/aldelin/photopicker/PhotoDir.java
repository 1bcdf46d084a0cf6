/*
 * One photo folder; only MediaBase's three fields are written to a Parcel.
 */
package com.aldelin.photopicker;

public class PhotoDir extends MediaBase{
	public String name;
	public int count;
	public String dirId;
	public String dirPath;
}
