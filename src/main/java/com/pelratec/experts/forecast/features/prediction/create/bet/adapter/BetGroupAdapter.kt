/*
 * Shows coefficients in collapsible groups. Each BetGroup becomes a header row, and its LineCoef
 * items become child rows inflated from the layout passed in. When a child row is bound, an
 * OnBetSelectedListener given at construction makes the row selectable. Without one, the row gets
 * button handling from the OnBetBtnClickListener set later through setOnBetBtnClickListener.
 * updateSelectedBet moves the selected flag stored on the LineCoef items and redraws the affected
 * rows.
 */
package com.pelratec.experts.forecast.features.prediction.create.bet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.model.BetGroup
import com.pelratec.experts.forecast.model.LineCoef
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class BetGroupAdapter(groups: MutableList<BetGroup>,
                      private val layoutRes: Int,
                      private val selectedListener: OnBetSelectedListener? = null) :
        ExpandableRecyclerViewAdapter<CoefGroupViewHolder, CoefViewHolder>(groups) {

    /**
     * Stays null until setOnBetBtnClickListener is called, so rows bound before that receive a
     * null listener.
     */
    private var betBtnListener: OnBetBtnClickListener? = null

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): CoefGroupViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.li_select_coef_group, parent, false)
        return CoefGroupViewHolder(itemView)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): CoefViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return CoefViewHolder(itemView)
    }

    override fun onBindGroupViewHolder(holder: CoefGroupViewHolder, flatPosition: Int, group: ExpandableGroup<*>) {
        holder.bindTitle(group)
    }

    override fun onBindChildViewHolder(holder: CoefViewHolder, flatPosition: Int, group: ExpandableGroup<*>, childIndex: Int) {
        // Assumes every group is a BetGroup whose items are LineCoef objects; any other type
        // throws ClassCastException.
        val lineCoef = (group as BetGroup).items[childIndex] as LineCoef
        holder.bind(lineCoef)
        holder.setValue(lineCoef.coef.toString(), lineCoef.selected)
        // The constructor listener takes priority: while it is present, the button listener is
        // never passed to a row.
        selectedListener?.let { holder.bindSelectable(lineCoef, it, flatPosition) }
                ?: holder.bindButtons(lineCoef, betBtnListener)
    }

    fun setOnBetBtnClickListener(listener: OnBetBtnClickListener) {
        betBtnListener = listener
    }

    fun updateSelectedBet(newBet: Pair<LineCoef,Int>, prevBet: Pair<LineCoef,Int>?) {
        prevBet?.first?.let {
            it.id
            // Clears the selected flag on every LineCoef in every group, not only on the previous
            // bet, but only the previous bet's row is redrawn.
            groups.forEach {group ->
                group.items.forEach { item ->
                    if(item is LineCoef && item.selected) {
                        item.selected = false
                    }
                }
            }
            notifyItemChanged(prevBet.second)
        }

        // Looks up the new bet by id in each group; a group without it gives index -1 and is
        // skipped.
        groups.forEach {group->
            val index = group.items.indexOfFirst { (it as LineCoef).id == newBet.first.id }
            if(index >= 0) {
                val item = group.items[index]
                (item as LineCoef).selected = prevBet != null
            }
        }
        notifyItemChanged(newBet.second)
    }

    interface OnBetBtnClickListener {
        fun onBetBtnClick(item: LineCoef, view: TextView)

        fun onBetSelect(item: LineCoef)
    }

    override fun getItemViewType(position: Int): Int {
        val type = super.getItemViewType(position)
        println("position = $position and type=$type" )
        return type
    }

}
