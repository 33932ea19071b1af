/*
 * Base RecyclerView adapter that keeps track of one highlighted row and passes clicks on to an
 * UpdateDataClickListener. Subclasses supply rows by extending the inner HighlightItemViewHolder.
 * On a click it resets the selection map, marks the clicked row, calls onSelectionChanged and then
 * the listener. selectedPosition is stored apart from the map, and setSelectedPosition redraws
 * every row.
 */
package com.pelratec.experts.forecast.features.prediction.create.adapter

import android.content.Context
import android.util.SparseBooleanArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.model.SportsInfoItem

abstract class HighlightItemAdapter (sContext: Context?, selectedItemPos: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var context: Context?
    private var selectedPosition: Int = 0
    private val selectedItems = SparseBooleanArray()
    private var clickListener: UpdateDataClickListener? = null

    init {
        context = sContext
        selectedPosition = selectedItemPos
        // Only positions above zero are marked, so an initial position of 0 leaves the map empty
        // even though selectedPosition holds 0.
        if (selectedItemPos > 0) selectedItems.put(selectedItemPos, true)
    }

    /**
     * Empties only the map; selectedPosition is kept and no redraw is requested.
     */
    fun clearSelection() {
        selectedItems.clear()
    }

    abstract inner class HighlightItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private var item: SportsInfoItem? = null

        protected fun getItem(): SportsInfoItem? {
            return item
        }

        open fun onSelectionChanged(selected: Boolean) {

        }

        override fun onClick(v: View) {
            // The map is emptied first, so after any click the clicked row is the only one marked
            // true.
            selectedItems.clear()
            if (selectedItems[adapterPosition, false]) {
                selectedItems.delete(adapterPosition)
                onSelectionChanged(false)
            } else {
                // Writes an explicit false for the stored position; selectedPosition itself
                // changes only through setSelectedPosition.
                selectedItems.put(selectedPosition, false)
                selectedItems.put(adapterPosition, true)
                onSelectionChanged(true)
            }
            // Runs after onSelectionChanged with the clicked adapter position, and is skipped when
            // no listener has been set.
            clickListener?.onItemClicked(adapterPosition)
        }

    }

    protected fun getClickListener(): UpdateDataClickListener? {
        return clickListener
    }

    protected fun getContext(): Context? {
        return context
    }

    protected fun getSelectedPosition(): Int {
        return selectedPosition
    }

    protected fun getSelectedItems(): SparseBooleanArray {
        return selectedItems
    }

    fun setSelectedPosition(selectedPos: Int) {
        this.selectedPosition = selectedPos
        notifyDataSetChanged()
    }

    fun setClickListener(clickListener: UpdateDataClickListener) {
        this.clickListener = clickListener
    }
}
