/*
 * Loads a user's profile through UserManager on an IO thread, stores it in user and hands it to
 * the view on the main thread, and also sends complaints about that user. userId is set from
 * outside and chooses whose profile is loaded, except when isOwnProfile reports the viewer's own
 * profile, in which case the id comes from stored user data. Both requests show loading on
 * subscribe and hide it when they finish, and their subscriptions are kept in getDisposables. A
 * NoDataFaultyStatusException while a user hash is stored wipes saved user data and the cart, then
 * tells the view the account is broken.
 */
package com.pelratec.experts.forecast.features.user.profile

import com.arellomobile.mvp.InjectViewState
import com.pelratec.experts.forecast.commons.exceptions.NoDataFaultyStatusException
import com.pelratec.experts.forecast.commons.extensions.letIfAllNonNull2
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension
import com.pelratec.experts.forecast.manager.UserManager
import com.pelratec.experts.forecast.model.User
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

@InjectViewState
class  UserProfilePresenter : BasePresenter<UserProfileView>() {

    @Inject
    lateinit var view: UserProfileView

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    @Inject
    lateinit var manager: UserManager

    @Inject
    lateinit var cartExt: CartInteractionExtension

    /**
     * Last loaded profile; it is null until the first request succeeds, and only this presenter
     * can replace it.
     */
    var user: User? = null
        private set
    /**
     * Id of the profile to show; it feeds isOwnProfile and, when the profile is not the viewer's
     * own, the load request.
     */
    var userId: Long? = null

    private fun getUserProfileInfo(userHash: String?, userId: Long?) {
        getDisposables.add(
                manager.getUserProfile(userHash, userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { view.hideLoading() }
                        .doOnSubscribe { view.showLoading() }
                        .subscribe(
                                {
                                    user = it
                                    // Must come after the assignment above, since isOwnProfile
                                    // reads the username of the user just stored.
                                    user?.isOwnProfile = isOwnProfile()
                                    // The loaded user's id is overwritten with the id this request
                                    // was made with, or 0 if that was null.
                                    user?.let { user ->
                                        user.id = userId ?: 0
                                        view.setUserMainInfo(user)
                                    }

                                },
                                {
                                    view.showError()
                                    // Only a NoDataFaultyStatusException while a user hash is
                                    // stored counts here; any other error only shows the error.
                                    if (isNoDataFaulty(it)) {
                                        // the stored account is no longer valid
                                        ApplicationUtils.clearUserData(preferencesHelper, cartExt);
                                        view.onUserAccountBroken()
                                    }
                                }
                        )
        )
    }

    fun hasUserHash(): Boolean = preferencesHelper.userHash != null

    private fun currentUsername(): String = user?.username ?: ""

    fun isOwnProfile(): Boolean =
            preferencesHelper.isSameUser(userId, currentUsername())

    private fun isNoDataFaulty(it: Throwable): Boolean = it is NoDataFaultyStatusException && preferencesHelper.hasUserHash()

    fun complainToUser(complaintText: String) {
        // The hash and id reach the private overload as non-null values, matching its String and
        // Long parameters.
        letIfAllNonNull2(preferencesHelper.userHash, userId) { h, i ->
            complainToUser(h, i, complaintText)
        }
    }

    private fun complainToUser(userHash: String, userId: Long, complaintText: String) {
        getDisposables.add(
                manager.complainToUser(userHash, userId, complaintText).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { view.hideLoading() }
                        .doOnSubscribe { view.showLoading() }
                        .subscribe(
                                {
                                    // The manager's Boolean result picks the message; a failed
                                    // request is also reported as not accepted.
                                    if (it) {
                                        view.showComplaintAcceptedMsg()
                                    } else {
                                        view.showComplaintNotAcceptedMsg()
                                    }
                                }, {
                            view.showComplaintNotAcceptedMsg()
                        }
                        )
        )
    }

    fun loadProfile() {
        val userHash = preferencesHelper.userHash
        // the own profile is loaded by the id of the stored user
        val useId: Long? = if (isOwnProfile()) {
            // With no stored user data the method returns before any request, so no loading
            // indicator appears.
            val userData = preferencesHelper.userData ?: return
            userData.id
        } else userId
        getUserProfileInfo(userHash, useId)
    }

    fun isFriend(): Boolean = user?.friend ?: false

    fun isProfessional(): Boolean = user?.profi ?: false
}
