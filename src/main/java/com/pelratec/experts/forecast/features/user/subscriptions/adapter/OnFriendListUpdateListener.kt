/*
 * Contract for add, remove and item-click actions on friend list rows; add and remove report
 * completion through doOnSuccess.
 */
package com.pelratec.experts.forecast.features.user.subscriptions.adapter

interface OnFriendListUpdateListener {

    fun onFriendRemoveRequested(friendId: Long, doOnSuccess: () -> Unit)

    fun onFriendAddRequested(friendId: Long, doOnSuccess: () -> Unit)

    fun onFriendListItemClick(userId: Long?)
}
