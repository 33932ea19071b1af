/*
 * Extends ArrayAdapter over the codes alone, so the base class inflates each TextView and fills it
 * with a code. Each override then decorates that view by position from the other two lists.
 */
package com.pelratec.experts.forecast.features.account.edit.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Phone code spinner rows: the selected row shows the flag and the code, the drop-down rows the
 * flag, the country name and the code. The three lists line up index by index, as
 * CountryCodeHelper returns them.
 */
class CountryCodeSpinnerAdapter(
    ctx: Context,
    private val iconIds: List<Int>,
    private val countryNames: List<String>,
    private val codes: List<String>
) : ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, codes) {

    init {
        // The drop-down uses the platform's drop-down row layout, while the selected row keeps
        // simple_spinner_item.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        view.setCompoundDrawablesWithIntrinsicBounds(iconIds[position], 0, 0, 0)
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.setCompoundDrawablesWithIntrinsicBounds(iconIds[position], 0, 0, 0)
        // Replaces the code text set by the base class; a row named Spain with code +34 reads
        // "Spain +34".
        view.text = "${countryNames[position]} ${codes[position]}"
        return view
    }
}
