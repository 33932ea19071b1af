/*
 * RecyclerView adapter that hands holder creation and binding to delegates keyed by view type. One
 * shared loading row of type 2 sits at the end while more data is expected. Callers replace,
 * append or prepend items, and the adapter sends the matching range notifications. Appending drops
 * a trailing loading row first and re-adds it when isInfinite is true.
 */
package com.pelratec.experts.forecast.commons.ui.adapter

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView

class CommonListAdapter(vararg adapters: ViewTypeDelegateAdapter) :

    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * The loading delegate is put under this key last, so a delegate declaring viewType 2 is
         * overwritten.
         */
        private const val EXTRA_TYPE = 2
    }

    private val viewTypeDelegates = SparseArrayCompat<ViewTypeDelegateAdapter>()
    private val items = ArrayList<ViewType>()
    private val loadingItem: ViewType = object : ViewType {
        override fun getViewType(): Int {
            return EXTRA_TYPE
        }
    }

    init {
        // A lone delegate is stored under key 1 whatever its viewType, so its items must report
        // type 1.
        if (adapters.size == 1) {
            viewTypeDelegates.put(1, adapters[0])
        } else {
            adapters.forEach { viewTypeDelegates.put(it.viewType, it) }
        }

        viewTypeDelegates.put(EXTRA_TYPE, LoadingDelegateAdapter())
        // The list starts with only the loading row, showing a spinner before the first data
        // arrives.
        items.add(loadingItem)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        viewTypeDelegates.get(viewType)!!.createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        viewTypeDelegates.get(getItemViewType(position))!!
            .bindViewHolder(holder, items[position], position)

    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    fun replaceItems(data: List<ViewType>, isInfinite: Boolean) {
        val removedCount = items.size
        items.clear()
        notifyItemRangeRemoved(0, removedCount)
        items.addAll(data)

        if (isInfinite){
            items.add(loadingItem)
        }
        notifyItemRangeInserted(0, items.size)
    }

    fun getItem(position: Int): ViewType = items[position]


    fun appendItems(data: List<ViewType>, isInfinite: Boolean) {
        // Index of the last row, or -1 when empty, which the guard skips; for [a, b, loading] it
        // is 2, so the loading row is removed, and appending three items with isInfinite inserts
        // four rows starting at 2.
        val positionStart: Int =  items.size-1

        if (positionStart >= 0 && items[positionStart].getViewType() == EXTRA_TYPE) {
            items.removeAt(positionStart)
            notifyItemRemoved(positionStart)
        }
        val insertStart = items.size
        items.addAll(data)
        if (isInfinite) {
            items.add(loadingItem)
        }
        notifyItemRangeInserted(insertStart, items.size - insertStart)



    }

    /**
     * Leaves the loading row untouched; an empty list sends no notification.
     */
    fun prependItems(data: List<ViewType>) {
        if (data.isNotEmpty()) {
            items.addAll(0, data)
            notifyItemRangeInserted(0, data.size)
        }
    }

    fun removeLoadingItem() {
        // The position counts only rows that are not loading rows, so when the loading row is
        // last, as append and replace place it, position ends at its index.
        var isFound = false
        var position = 0
        for (item in items) {
            if (item.getViewType() == EXTRA_TYPE) {
                isFound = true
                continue
            }
            position++
        }
        if (isFound) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }


}
