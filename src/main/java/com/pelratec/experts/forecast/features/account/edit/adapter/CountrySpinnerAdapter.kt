/*
 * Wraps the country names in an ArrayAdapter whose selected and drop-down rows both pass through
 * withFlag. The two differ only in the layout the base class inflates for them.
 */
package com.pelratec.experts.forecast.features.account.edit.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Country spinner rows: the country name with its flag in front. flagIds and values line up
 * index by index, as CountryFlagHelper returns them.
 */
class CountrySpinnerAdapter(
    ctx: Context,
    private val flagIds: List<Int>,
    values: List<String>
) : ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, values) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        withFlag(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        withFlag(super.getDropDownView(position, convertView, parent), position)

    /**
     * The cast holds because both platform spinner layouts are a bare TextView. flagIds must cover
     * every position in values, or the lookup throws IndexOutOfBoundsException.
     */
    private fun withFlag(view: View, position: Int): View {
        (view as TextView).setCompoundDrawablesWithIntrinsicBounds(flagIds[position], 0, 0, 0)
        return view
    }
}
