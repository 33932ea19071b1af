/*
 * Callback that receives the adapter position of a clicked highlight row.
 */
package com.pelratec.experts.forecast.features.prediction.create.adapter

interface UpdateDataClickListener {
    fun onItemClicked(position: Int)
}
