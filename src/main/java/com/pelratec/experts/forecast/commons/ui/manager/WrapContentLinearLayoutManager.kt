/*
 * Linear layout manager that runs the standard layout pass but ends it quietly on
 * IndexOutOfBoundsException. That leaves the layout in whatever state the aborted pass reached,
 * and any other exception still propagates.
 */
package com.pelratec.experts.forecast.commons.ui.manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@Suppress("unused")
class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // An IndexOutOfBoundsException during layout is swallowed
        try {
            super.onLayoutChildren(recycler, state)
        } catch (_: IndexOutOfBoundsException) {
        }
    }
}
