/*
 * Loads contest data through ContestManager on an IO thread and hands results to the view on the
 * main thread. resume() reuses the cached ContestFullInfo if there is one, and otherwise fetches
 * it once. loadContests() fetches the rating list. With no id it builds the tab line; with an id
 * it shows the dates and info of the matching contest. Callers must assign the view before any
 * load, because every callback uses it directly. Each subscription goes into getDisposables.
 */
package com.pelratec.experts.forecast.features.contest

import com.arellomobile.mvp.InjectViewState
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.manager.ContestManager
import com.pelratec.experts.forecast.manager.UserManager
import com.pelratec.experts.forecast.model.Contest4Rating
import com.pelratec.experts.forecast.model.ContestFullInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

@InjectViewState
class ContestExpertsPresenter : BasePresenter<ContestsView>() {
    @Inject
    lateinit var manager: ContestManager
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    lateinit var view: ContestsView
    /**
     * Cache set only when loadFullInfo succeeds; while it is null, each resume() starts a new
     * fetch.
     */
    var fullInfo: ContestFullInfo? = null

    fun resume() {
        if (fullInfo != null) {
            fullInfo?.let {
                view.showContestList(it)
            }
        } else {
            loadFullInfo()
        }
    }

    private fun loadFullInfo() {
        manager.getContestsForHome()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ci ->
                ci?.let {
                    fullInfo = ci
                    view.showContestList(ci)
                }
            }, {
                // On failure fullInfo stays null, so the next resume() tries the fetch again.
                view.showError()
            })
            .also { getDisposables.add(it) }
    }

    fun loadContests(cmpId: String? = null) {
        manager.getContestsForRating(cmpId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { view.hideLoading() }
            .doOnSubscribe { view.showLoading() }
            .subscribe({ result ->
                view.hideEmptyView()
                // The empty view is hidden first and then shown again when the result is null, so
                // a null result ends with it visible.
                result?.let { list ->
                    cmpId?.let {
                        view.showContestDatesLine(datesFor(it, list))
                        view.showContestInfo(findRating(it, list))
                    } ?: view.showContestLine(list)
                } ?: view.showEmptyView()
            }, {
                view.showError()
            })
            .also { getDisposables.add(it) }
    }

    /**
     * Needs cmpid to be present in the list, because first throws NoSuchElementException when no
     * id matches.
     */
    private fun findRating(cmpid: String, res: List<Contest4Rating>) =
            res.first {
                it.id == cmpid
            }

    /**
     * Goes through findRating, so with an id set the list is searched once here and once again for
     * the info.
     */
    private fun datesFor(cmpid: String, result: List<Contest4Rating>) =
            findRating(cmpid, result).dates
}
