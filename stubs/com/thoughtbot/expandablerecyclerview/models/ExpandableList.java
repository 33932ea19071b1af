// Stand-in for the unserved-on-AndroidX thoughtbot expandablerecyclerview (com.thoughtbot:expandablerecyclerview; the served 1.0 is on the old support library), rebuilt on androidx.recyclerview: only the members this app calls.
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

/**
 * The groups and which of them are expanded, seen as one flat list: each group row is followed by
 * its children while it is expanded.
 */
public class ExpandableList {

    public final List<? extends ExpandableGroup<?>> groups;
    public boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup<?>> groups) {
        this.groups = groups;
        this.expandedGroupIndexes = new boolean[groups.size()];
    }

    /** Rows shown for group {@code groupIndex}: its own row plus its children if expanded. */
    private int visibleRowsOf(int groupIndex) {
        return 1 + (isExpanded(groupIndex) ? groups.get(groupIndex).getItemCount() : 0);
    }

    private boolean isExpanded(int groupIndex) {
        return groupIndex < expandedGroupIndexes.length && expandedGroupIndexes[groupIndex];
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += visibleRowsOf(i);
        }
        return count;
    }

    /** The flat position of group {@code groupIndex}'s own row. */
    public int getFlattenedGroupIndex(int groupIndex) {
        int flat = 0;
        for (int i = 0; i < groupIndex; i++) {
            flat += visibleRowsOf(i);
        }
        return flat;
    }

    /** The group (and child) at flat position {@code flPos}; null when it is outside the list. */
    public ExpandableListPosition getUnflattenedPosition(int flPos) {
        if (flPos < 0) {
            return null;
        }
        int remaining = flPos;
        for (int i = 0; i < groups.size(); i++) {
            int rows = visibleRowsOf(i);
            if (remaining == 0) {
                return new ExpandableListPosition(ExpandableListPosition.GROUP, i, -1, flPos);
            }
            if (remaining < rows) {
                return new ExpandableListPosition(ExpandableListPosition.CHILD, i, remaining - 1, flPos);
            }
            remaining -= rows;
        }
        // An out-of-range or negative position gives null here, unlike the library, which throws a
        // RuntimeException.
        return null;
    }
}
