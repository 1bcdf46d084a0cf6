/*
 * Describes one tab: its id, title, position, indicator flag and the fragment shown for it. The
 * fragment is built from fragmentType and fragmentClass on first request and then reused. Only id,
 * title, index, showIndicator and fragmentType pass through a Parcel. In an unparcelled copy,
 * listener, titleView, selected, fragment and fragmentClass keep their field defaults.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.aldelin.linkage.ui.fragment.SquareScrollBaseFragment;

public class SquareTabItem implements Parcelable {
    private int id;
    private String title = null;
    private SelectionListener listener;
    private int index;
    private int fragmentType = 0;
    private TextView titleView;
    public boolean selected = false;
    public Fragment fragment = null;
    public boolean showIndicator = false;
    public Class fragmentClass = null;


    public int getId() {
        return id;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public Fragment getFragment() {
        // After the first call the fragment is cached in the public field; setting that field to
        // null makes the next call build a new one.
        if (fragment == null) {
            fragment = SquareScrollBaseFragment.newInstance(fragmentType, fragmentClass);
        }
        return fragment;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: id, title, index,
     * showIndicator, fragmentType.
     */
    public SquareTabItem(Parcel parcel) {
        this.id = parcel.readInt();
        this.title = parcel.readString();
        this.index = parcel.readInt();
        // 1 reads as true; any other value reads as false.
        this.showIndicator = parcel.readInt() == 1 ? true : false;
        this.fragmentType = parcel.readInt();
    }

    public static final Parcelable.Creator<SquareTabItem> CREATOR = new SquareTabItemCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    public SelectionListener getListener() {
        return listener;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(index);
        // Booleans are stored as 1 or 0, matching the read in the Parcel constructor.
        dest.writeInt(showIndicator ? 1 : 0);
        dest.writeInt(fragmentType);
    }

}
