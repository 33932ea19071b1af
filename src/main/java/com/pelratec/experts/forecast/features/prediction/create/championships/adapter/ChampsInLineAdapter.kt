/*
 * Shows LineChamp entries in a RecyclerView, each row with a flag image and a title, and
 * highlights the selected row. On bind, the adapter asks the HighlightItemAdapter base for the
 * row's selection state. The holder then paints its background and writes that state back through
 * getItem(). Row clicks go to the holder itself, so click handling is left to the base holder.
 */
package com.pelratec.experts.forecast.features.prediction.create.championships.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.getColorCompat
import com.pelratec.experts.forecast.features.prediction.create.adapter.HighlightItemAdapter
import com.pelratec.experts.forecast.model.LineChamp

class ChampsInLineAdapter(private var lineChamps: List<LineChamp>?, sContext: Context?, selectedItemPos: Int) :  HighlightItemAdapter(sContext, selectedItemPos) {

    /**
     * Replaces the backing list without notifying, so callers must call notifyDataSetChanged
     * afterwards, as the step fragment does.
     */
    var champs: List<LineChamp>?
        get() = lineChamps
        set(champs) {
            lineChamps = champs
        }

    override fun getItemCount(): Int {
        // A null list counts as empty, so onBindViewHolder, which reads lineChamps with !!, is not
        // reached while it is null.
        return if(lineChamps != null) lineChamps!!.size else 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectChampionshipsViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.li_select_championship,
                viewGroup, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SelectChampionshipsViewHolder
        val champ = lineChamps!![position]
        holder.titleView?.text = champ.title
        holder.flagView?.setImageResource(champ.countryFlag)
        // Reads this position from the base class's selections with false as the default; when
        // there are no selections at all, the row is drawn unselected.
        getSelectedItems()?.let {
            holder.onSelectionChanged(it[position, false])
        } ?: holder.onSelectionChanged(false)
    }

    inner class SelectChampionshipsViewHolder(itemView: View) : HighlightItemAdapter.HighlightItemViewHolder(itemView) {
        var flagView: ImageView? = null
        var titleView: TextView? = null
        private var itemLayout: LinearLayout? = null

        init {
            flagView = itemView.findViewById<View>(R.id.champ_flag_icon) as ImageView
            titleView = itemView.findViewById<View>(R.id.champ_title) as TextView
            itemLayout = itemView.findViewById<View>(R.id.champ_item_layout) as LinearLayout
            itemLayout?.setOnClickListener(this)
        }

        override fun onSelectionChanged(isSelected: Boolean) {
            if (isSelected) {
                itemLayout?.setBackgroundColor(getColorCompat(R.color.delimiter_color, getContext()))
            } else {
                itemLayout?.setBackgroundColor(Color.WHITE)
            }
            getItem()?.isSelected = isSelected
        }
    }
}
