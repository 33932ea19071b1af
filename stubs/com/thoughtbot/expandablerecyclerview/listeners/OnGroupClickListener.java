// Stand-in for the unserved-on-AndroidX thoughtbot expandablerecyclerview (com.thoughtbot:expandablerecyclerview; the served 1.0 is on the old support library), rebuilt on androidx.recyclerview: only the members this app calls.
package com.thoughtbot.expandablerecyclerview.listeners;

public interface OnGroupClickListener {

    /** The group row at flat position {@code flatPos} was clicked; true when the click was handled. */
    boolean onGroupClick(int flatPos);
}
