/*
 * Callback that receives an award's id when that award is tapped.
 */
package com.pelratec.experts.forecast.features.user.profile.adapter

interface OnAwardClickListener {
    fun onAwardClick(id: Int)
}
