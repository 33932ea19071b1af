/*
 * Shows a flat list of live coefficients, mixing name header rows and coefficient rows by the type
 * each CoefViewType reports. A tap on a coefficient row goes first to innerListener, which toggles
 * selection in this adapter and then forwards the tap to the listener passed in. Selection is
 * stored in each coefficient's selected flag, and toggleSelection leaves at most one of them set.
 */
package com.pelratec.experts.forecast.features.prediction.create.bet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.model.CoefCoefItem
import com.pelratec.experts.forecast.model.CoefNameItem
import com.pelratec.experts.forecast.model.LineCoef

class CoefInLiveAdapter(private var items: List<CoefViewType>, val listener: BetBtnListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * The enum value doubles as the RecyclerView view type, which onCreateViewHolder compares
     * against the name type.
     */
    override fun getItemViewType(position: Int) = items[position].type.value

    private val innerListener = object : BetBtnListener {
        override fun onBetClick(item: LineCoef, position: Int) {
            // Selection is updated before the outside listener runs, so that listener already sees
            // the new selected flag.
            this@CoefInLiveAdapter.toggleSelection(position)
            this@CoefInLiveAdapter.listener.onBetClick(item, position)
        }
    }

    /**
     * Example: if rows 1 and 3 are coefficients and row 1 is selected, tapping row 3 selects it
     * and clears row 1, redrawing both rows. Tapping row 3 again clears it. Name rows are skipped.
     */
    fun toggleSelection(position: Int) {
        items.forEachIndexed { index, viewType ->
            val item = viewType as? CoefCoefItem
            item?.apply {
                when {
                    position == index -> {
                        item.coef.selected = item.coef.selected.not()
                        notifyItemChanged(position)
                    }
                    item.coef.selected && index != position -> {
                        item.coef.selected = false
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is CoefNameViewHolder) {
            bindNameItem(holder, item)
        } else if (holder is BetLiveViewHolder) {
            bindCoefItem(holder, item, position)
        }
    }

    private fun bindNameItem(holder: CoefNameViewHolder, item: CoefViewType) {
        // This cast and the one in bindCoefItem rely on each item's type matching the holder that
        // onCreateViewHolder chose for it.
        val nameItem = item as CoefNameItem
        holder.bindName(nameItem.name)
    }

    private fun bindCoefItem(holder: BetLiveViewHolder,
                             item: CoefViewType,
                             position: Int) {
        val lineItem = item as CoefCoefItem
        holder.bind(lineItem.coef, innerListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // Any view type other than the name type gets a coefficient row.
        return if (isNameViewType(viewType)) {
            CoefNameViewHolder(inflater
                    .inflate(R.layout.li_select_live_coef_name, parent, false))
        } else {
            BetLiveViewHolder(inflater.inflate(R.layout.li_pick_a_coef, parent, false))
        }
    }

    private fun isNameViewType(viewType: Int) = viewType == CoefViewType.CoefItemType.COEF_NAME.value


}
