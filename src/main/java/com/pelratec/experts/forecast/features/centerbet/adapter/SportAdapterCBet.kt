/*
 * Shows a fixed list of sports in a RecyclerView, one row per item, with the sport's name, its
 * logo and a highlight on items flagged as selected. A tap only passes the sport id to the
 * listener. The adapter never changes the selected flags itself, so the highlight moves only when
 * items with new flags are bound.
 */
package com.pelratec.experts.forecast.features.centerbet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.makeInvisible
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.model.LineSport
import com.pelratec.experts.forecast.model.SportItem

class SportAdapterCBet(
    private val itemList: List<SportItem>,
    private val cb: OnSportSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class SportCBetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView = itemView.findViewById<TextView>(R.id.name)
        val logoView = itemView.findViewById<ImageView>(R.id.logo)
        val selectedIndicator = itemView.findViewById<View>(R.id.selected_bg)
    }

    /**
     * Returns the sport of the first item whose flag is true, or null when none is; a null flag
     * counts as not selected.
     */
    val selectedSport: LineSport?
        get() = itemList.firstOrNull { it.selected == true }?.sport

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.li_sport, parent, false)
        return SportCBetViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList[position]
        // This cast works because onCreateViewHolder always returns this holder type.
        with(holder as SportCBetViewHolder) {
            nameView?.text = item.sport.name
            // logoId is turned into an Int resource id, and no image is set when logoId is null.
            item.sport.logoId?.toInt()?.let { resId -> logoView?.setImageResource(resId) }
            val isSelected = item.selected == true
            selectedIndicator.run { if (isSelected) show() else makeInvisible() }
        }

        // The listener is set again on every bind, so it always holds the id of the item now bound
        // at this position.
        holder.itemView.setOnClickListener {
            cb.onSportSelected(item.sport.id)
        }
    }

    override fun getItemCount(): Int = itemList.size
}
