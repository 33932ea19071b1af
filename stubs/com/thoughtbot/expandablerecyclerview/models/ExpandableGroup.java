// Stand-in for the unserved-on-AndroidX thoughtbot expandablerecyclerview (com.thoughtbot:expandablerecyclerview; the served 1.0 is on the old support library), rebuilt on androidx.recyclerview: only the members this app calls.
package com.thoughtbot.expandablerecyclerview.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A group row with a title and the child items shown under it when expanded. */
public class ExpandableGroup<T extends Parcelable> implements Parcelable {

    private final String title;
    private final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    protected ExpandableGroup(Parcel in) {
        title = in.readString();
        List<T> read = new ArrayList<>();
        // Items are read with this class's loader, and a list written as null comes back empty;
        // the library also writes the items' class to choose the loader and keeps a null list
        // null.
        in.readList(read, ExpandableGroup.class.getClassLoader());
        items = read;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeList(items);
    }

    @SuppressWarnings("rawtypes")
    public static final Creator<ExpandableGroup> CREATOR = new Creator<ExpandableGroup>() {
        @Override
        public ExpandableGroup createFromParcel(Parcel in) {
            return new ExpandableGroup(in);
        }

        @Override
        public ExpandableGroup[] newArray(int size) {
            return new ExpandableGroup[size];
        }
    };
}
