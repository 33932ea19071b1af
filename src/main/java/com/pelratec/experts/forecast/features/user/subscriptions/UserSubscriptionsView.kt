/*
 * Screen contract for a user's subscriptions: list them or toggle an empty placeholder, plus
 * BaseView's calls.
 */
package com.pelratec.experts.forecast.features.user.subscriptions

import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.UserSubscription

interface UserSubscriptionsView : BaseView {

    fun showEmptyView()

    fun hideEmptyView()

    fun showSubscriptions(data: List<UserSubscription>)
}
