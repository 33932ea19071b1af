// Stand-in for the unserved-on-AndroidX thoughtbot expandablerecyclerview (com.thoughtbot:expandablerecyclerview; the served 1.0 is on the old support library), rebuilt on androidx.recyclerview: only the members this app calls.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of a child row. */
public abstract class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
