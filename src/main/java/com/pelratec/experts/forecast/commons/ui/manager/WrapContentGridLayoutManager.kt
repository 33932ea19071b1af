/*
 * Auto-fit grid manager whose layout pass stops without error when the grid layout throws
 * IndexOutOfBoundsException; any other exception still reaches the caller.
 */
package com.pelratec.experts.forecast.commons.ui.manager

import androidx.recyclerview.widget.RecyclerView

@Suppress("unused")
class WrapContentGridLayoutManager : AutoFitGridLayoutManager() {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // An IndexOutOfBoundsException during layout is swallowed
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
    }
}
