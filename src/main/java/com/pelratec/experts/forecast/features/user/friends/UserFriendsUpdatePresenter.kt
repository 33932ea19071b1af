/*
 * Lets the user add or remove a friend by id through UserManager and reports progress and outcome
 * to the view. Each public call reads the stored user hash from PreferencesHelper and does nothing
 * when it is null. Otherwise it starts an RxJava request that runs on the io scheduler and
 * delivers results on the Android main thread. Each request shows loading on subscribe, hides it
 * in doFinally after success or error, and is added to getDisposables. The provider class at the
 * end gives Moxy a new UserFriendsUpdateView$$State on every call.
 */
package com.pelratec.experts.forecast.features.user.friends

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.manager.UserManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class UserFriendsUpdatePresenter : BasePresenter<UserFriendsUpdateView>() {
    lateinit var view: UserFriendsUpdateView

    @Inject
    lateinit var manager: UserManager

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    fun addFriend(friendId: Long) {
        val hash = preferencesHelper.userHash
        // With no stored hash nothing is sent, and the view gets no loading, success or error
        // call.
        if (hash != null) {
            addUserToFriendList(hash, friendId)
        }
    }

    fun removeFriend(friendId: Long) {
        val hash = preferencesHelper.userHash
        if (hash != null) {
            removeUserFromFriendList(hash, friendId)
        }
    }

    private fun addUserToFriendList(hash: String, friendId: Long) {
        val subscription =
            manager.addUserToFriendList(hash, friendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    view.hideLoading()
                }
                .doOnSubscribe {
                    view.showLoading()
                }
                .subscribe({
                    view.onFriendAddedSuccessfully()
                }, {
                    view.showError()
                })
        getDisposables.add(subscription)
    }

    private fun removeUserFromFriendList(hash: String, friendId: Long) {
        val subscription =
            manager.removeUserFromFriendList(hash, friendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    view.hideLoading()
                }
                .doOnSubscribe {
                    view.showLoading()
                }
                .subscribe({
                    view.onFriendRemovedSuccessfully()
                }, {
                    view.showError()
                })
        getDisposables.add(subscription)
    }
}

open class `UserFriendsUpdatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `UserFriendsUpdateView$$State`()
}
