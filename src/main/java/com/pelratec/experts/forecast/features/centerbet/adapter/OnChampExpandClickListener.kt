/*
 * Reports a tap on an unloaded championship group with its cid and position.
 */
package com.pelratec.experts.forecast.features.centerbet.adapter

interface OnChampExpandClickListener {
    fun onChampExpandClick(cid: Long, expandedId : Int)
}
