/*
 * Declares the friend list screen's view calls on top of BaseView: toggling the empty state and
 * showing subscriptions.
 */
package com.pelratec.experts.forecast.features.user.subscriptions.adapter

import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.UserSubscription

interface UserFriendsListView : BaseView {
    fun showEmptyView()
    fun hideEmptyView()
    fun showFriends(data: List<UserSubscription>)
}
