/*
 * Each callback carries only the expert's user id, so the receiver must look the expert up itself
 * and make any request.
 */
package com.pelratec.experts.forecast.features.user.experts.adapter

/**
 * Clicks from an expert row: the avatar opens the profile, the friend buttons add or remove the
 * expert, and the kapper mark puts a subscription to the expert into the cart.
 */
interface IExpertClickListener {

    fun navigateToUser(userId: Long)

    fun onAddFriendClick(userId: Long)

    fun onRemoveFriendClick(userId: Long)

    fun onAddToCartClick(userId: Long)
}
