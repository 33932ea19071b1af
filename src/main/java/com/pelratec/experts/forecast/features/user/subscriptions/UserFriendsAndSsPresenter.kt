/*
 * Loads the signed-in user's friend list through UserManager on an IO thread and handles the
 * result on the main thread. It calls the view field directly rather than going through Moxy's
 * viewState, so view and the injected fields must be set before loadUserFriends runs. A non-empty
 * result is sorted and kept in subscriptions; an empty result, a null result or an error shows the
 * empty placeholder.
 */
package com.pelratec.experts.forecast.features.user.subscriptions

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.features.user.subscriptions.adapter.UserFriendsListView
import com.pelratec.experts.forecast.manager.UserManager
import com.pelratec.experts.forecast.model.UserSubscription
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class UserFriendsAndSsPresenter : BasePresenter<UserFriendsListView>() {

    private var subscriptions: List<UserSubscription> = emptyList()

    lateinit var view: UserFriendsListView

    @Inject
    lateinit var manager: UserManager

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    fun loadUserFriends() {
        // Without a stored user hash, the call returns silently: no request is made and no loading
        // indicator is shown.
        val userHash = preferencesHelper.userHash ?: return

        manager.getFriendList(userHash)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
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
                        // Sorts by active, highest first; the sort is stable, so items with equal
                        // values keep the order they arrived in.
                        subscriptions = data.sortedByDescending { it.active }
                        view.showFriends(subscriptions)
                    }
                },
                {
                    // Errors are shown only as the empty placeholder, with no error message.
                    view.showEmptyView()
                }
            )
            .apply(getDisposables::add)
    }
}
