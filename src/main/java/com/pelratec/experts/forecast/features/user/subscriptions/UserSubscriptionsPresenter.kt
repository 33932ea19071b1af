/*
 * Loads the signed-in user's subscriptions through UserManager on an IO thread and delivers them
 * on the main thread. It calls the view field directly, so view and the injected fields must be
 * set before loadUserSubscriptions runs. Unlike the friends presenter, it keeps and shows the list
 * in the order received, and on error it calls showError before showing the empty placeholder.
 */
package com.pelratec.experts.forecast.features.user.subscriptions

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.manager.UserManager
import com.pelratec.experts.forecast.model.UserSubscription
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class UserSubscriptionsPresenter : BasePresenter<UserSubscriptionsView>() {

    private var subscriptions: List<UserSubscription> = emptyList()

    lateinit var view: UserSubscriptionsView

    @Inject
    lateinit var manager: UserManager

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    fun loadUserSubscriptions() {
        // With no stored user hash, the call returns without a request or a loading indicator.
        val userHash = preferencesHelper.userHash ?: return

        manager.getSubscriptionsList(userHash)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Clears the loading indicator after either success or failure.
                view.hideLoading()
            }
            .doOnSubscribe {
                view.showLoading()
                view.hideEmptyView()
            }
            .subscribe(
                { data: List<UserSubscription>? ->
                    if (data == null || data.isEmpty()) {
                        view.showEmptyView()
                    } else {
                        subscriptions = data
                        view.showSubscriptions(data)
                    }
                },
                {
                    view.showError()
                    view.showEmptyView()
                }
            )
            .apply(getDisposables::add)
    }
}
