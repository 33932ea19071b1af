/*
 * Loads pages of experts for a contest or for a time period and passes them to ExpertsView, and
 * also adds experts to the cart and to the friend list. Each request runs on the io scheduler,
 * delivers its result on the Android main thread, and is added to getDisposables. Contest and
 * period requests share one page counter, which advances after each successful load. Only
 * setContestId resets it, so the page carries over when a caller switches between the two modes.
 */
package com.pelratec.experts.forecast.features.user.experts

import com.arellomobile.mvp.InjectViewState
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension
import com.pelratec.experts.forecast.manager.UserManager
import com.pelratec.experts.forecast.model.User

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

@InjectViewState
class ExpertsPresenter : BasePresenter<ExpertsView>() {

    @Inject lateinit var preferencesHelper: PreferencesHelper
    @Inject lateinit var manager: UserManager
    @Inject lateinit var cartExtension: CartInteractionExtension

    /**
     * Every callback reads this field, so it must be assigned before any request starts, because
     * reading an unassigned lateinit property throws.
     */
    lateinit var view: ExpertsView

    val users = mutableListOf<User>()
    private val usersByContest = mutableMapOf<String, Pair<List<User>, Int>>()

    private var page: Int = 0
    private var period: Int = 0
    private var contestId: String? = null

    /**
     * A non-null id that differs from the current one restarts paging at 0 and tells the view to
     * clear its list. A null or repeated id keeps the current contest and loads the next page. For
     * example, with contestId "a" and page 2, setContestId("b") fetches page 0 with cleanList
     * true, while setContestId() fetches page 2 of "a" and appends it.
     */
    fun setContestId(id: String? = null) {
        val tracked = id != null && id != contestId
        if (tracked) page = 0
        if (id != null) contestId = id
        getExpertsByContest(tracked)
    }

    /**
     * Time is passed as null, so only the contest scopes this query.
     */
    private fun getExpertsByContest(isNewContest: Boolean) {
        getDisposables.add(manager.getExperts(page = page, time = null, cmpid = contestId, hash = preferencesHelper.userHash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.hideEmptyView() }
                .subscribe(
                        { result -> showUsersPage(result, isNewContest) },
                        { view.showError() }
                )
        )
    }

    fun setPeriod(period: Int?) {
        this.period = period ?: 0
    }

    /**
     * Passes cmpid as null so that only the period filters the query. Results are always appended
     * (cleanList is false) and are also collected in users.
     */
    fun getExpertsByTime() {
        getDisposables.add(manager.getExperts(page = page, time = period, cmpid = null, hash = preferencesHelper.userHash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoading() }
                .doOnSubscribe { view.showLoading() }
                .subscribe(
                        { result ->
                            view.hideEmptyView()
                            view.showExperts(result, checkFullPage(result), false)
                            users.addAll(result)
                            page += 1
                        }, { view.showError() }
                )
        )
    }

    fun addItemToCart(userId: Long) {

        getDisposables.add(cartExtension.addToCartObservable(userId, 30)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view.hideLoading() }
            .doOnSubscribe { view.showLoading() }
            .subscribe({ view.openUserCart() }, { view.showUnableToOpenCartMsg() }))
    }

    // A full page of 15 experts means more pages may follow
    private fun checkFullPage(result: List<User>?): Boolean {
        // A result of exactly 15 gives true; 14 items, an empty list or null gives false.
        return result != null && result.isNotEmpty() && result.size == 15
    }

    private fun showUsersPage(
            users: List<User>?,
            isNewContest: Boolean
    ) {
        users?.let { list ->
            view.showExperts(list, checkFullPage(users), isNewContest)
        }

        // The page advances even when the result is null, so the next call asks for the following
        // page.
        page += 1
    }

    fun addUserToFriendList(friendId: Long) {
        // With no stored user hash, no request is made, so the view sees neither loading nor any
        // callback.
        val subscription = preferencesHelper.userHash?.let {
            manager.addUserToFriendList(it, friendId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { view.hideLoading() }
                    .doOnSubscribe { view.showLoading() }
                    .subscribe(
                            { view.onFriendAddedSuccessfully() },
                            { view.showError() }
                    )
        }
        getDisposables.add(subscription)
    }

    fun removeUserFromFriendList(friendId: Long) {
        val subscription = preferencesHelper.userHash?.let {
            manager.removeUserFromFriendList(it, friendId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { view.hideLoading() }
                    .doOnSubscribe { view.showLoading() }
                    .subscribe(
                            { view.onFriendRemovedSuccessfully() },
                            { view.showError() }
                    )
        }
        getDisposables.add(subscription)
    }
}
