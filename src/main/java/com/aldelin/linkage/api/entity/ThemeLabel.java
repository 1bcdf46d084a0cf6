/*
 * A theme label that can be passed between screens as a Parcelable; isHot() turns the integer flag
 * into a boolean.
 */
package com.aldelin.linkage.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主题标签
 */
public class ThemeLabel implements Parcelable {

    public long id;

    public String name;

    /** 发布内容的提示 */
    public String description;

    /** 1: 热门 */
    public int isHot;

    public boolean isHot() {
        return isHot == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as long, string, string, int. createFromParcel must read in exactly this order,
        // or the values shift into the wrong fields.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(isHot);
    }

    public static final Creator<ThemeLabel> CREATOR = new Creator<ThemeLabel>() {
        @Override
        public ThemeLabel createFromParcel(Parcel in) {
            // Built with the no-argument constructor and filled field by field, so a new field
            // must be added to both this method and writeToParcel.
            ThemeLabel label = new ThemeLabel();
            label.id = in.readLong();
            label.name = in.readString();
            label.description = in.readString();
            label.isHot = in.readInt();
            return label;
        }

        @Override
        public ThemeLabel[] newArray(int size) {
            return new ThemeLabel[size];
        }
    };
}
