/*
 * Rebuilds SquareTabItem objects from a Parcel for its CREATOR field. The raw Parcelable.Creator
 * methods delegate to typed helpers. createFromParcel thus returns a SquareTabItem, and newArray a
 * SquareTabItem array of the given size.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Parcel;
import android.os.Parcelable;

final class SquareTabItemCreator implements Parcelable.Creator {

    public SquareTabItem createItem(Parcel source) {
        return new SquareTabItem(source);
    }

    public SquareTabItem[] createArray(int source) {
        return new SquareTabItem[source];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}
