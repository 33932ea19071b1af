/*
 * Callback raised when a row's avatar is tapped, carrying that row's user id.
 */
package com.pelratec.experts.forecast.features.user.subscriptions.adapter

interface OnKapperClickListener {

    fun onKapperClick(userId: Long?)
}
