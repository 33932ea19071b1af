// Stand-in for the unserved-on-AndroidX thoughtbot expandablerecyclerview (com.thoughtbot:expandablerecyclerview; the served 1.0 is on the old support library), rebuilt on androidx.recyclerview: only the members this app calls.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;

/**
 * Holder of a group row. A click on the row goes to the adapter, which expands or collapses the
 * group; expand() / collapse() are then called on the holder (also on each bind) to show the state.
 */
public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnGroupClickListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getBindingAdapterPosition();
        // A click while the row has no position is dropped here; the library passes
        // getAdapterPosition() on without this check.
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onGroupClick(position);
        }
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    /** The group is (now) expanded. Nothing by default. */
    public void expand() {
    }

    /** The group is (now) collapsed. Nothing by default. */
    public void collapse() {
    }
}
