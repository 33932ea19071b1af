// Stand-in for the unserved-on-AndroidX thoughtbot expandablerecyclerview (com.thoughtbot:expandablerecyclerview; the served 1.0 is on the old support library), rebuilt on androidx.recyclerview: only the members this app calls.
package com.thoughtbot.expandablerecyclerview.models;

/** Where a flat adapter position falls: on a group row, or on a child of a group. */
public class ExpandableListPosition {

    public static final int CHILD = 1;
    public static final int GROUP = 2;

    /** Index of the group in the group list. */
    public final int groupPos;
    /** Index of the child within its group, or -1 on a group row. */
    public final int childPos;
    /** The flat adapter position this was made from. */
    public final int flatListPos;
    /** GROUP or CHILD. */
    public final int type;

    public ExpandableListPosition(int type, int groupPos, int childPos, int flatListPos) {
        this.type = type;
        this.groupPos = groupPos;
        this.childPos = childPos;
        this.flatListPos = flatListPos;
    }
}
