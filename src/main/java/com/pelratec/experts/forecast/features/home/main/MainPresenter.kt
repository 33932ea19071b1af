/*
 * Loads the home screen's contests, top bets, top experts and stories through injected managers,
 * running each request on the IO scheduler and delivering results on the Android main thread. Each
 * load shows its list's loading indicator on subscribe and hides it in doFinally. On a result it
 * hides the empty view, and it shows the empty view when the result is null. Contest info is
 * cached in memory and in preferences, so showContests reuses it before downloading. Each
 * subscription goes into getDisposables, and the @Inject fields must be set before any load runs
 * or lateinit access throws.
 */
package com.pelratec.experts.forecast.features.home.main

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.features.home.stories.StorySaver
import com.pelratec.experts.forecast.manager.ContestManager
import com.pelratec.experts.forecast.manager.EventManager
import com.pelratec.experts.forecast.manager.InfoManager
import com.pelratec.experts.forecast.manager.UserManager
import com.pelratec.experts.forecast.model.Contest4Carousel
import com.pelratec.experts.forecast.model.Contest4Rating
import com.pelratec.experts.forecast.model.ContestFullInfo
import com.pelratec.experts.forecast.model.ContestType
import com.pelratec.experts.forecast.model.StoryData
import com.pelratec.experts.forecast.model.TopBet

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class MainPresenter : BasePresenter<MainView>() {

    /**
     * All view calls in this presenter go to this injected instance.
     */
    @Inject
    lateinit var view: MainView

    @Inject
    lateinit var manager: ContestManager

    @Inject
    lateinit var saver: StorySaver

    @Inject
    lateinit var infoManager: InfoManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var eventManager: EventManager

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    /**
     * Public and mutable; loadEvents replaces its contents and passes this same list object to the
     * view.
     */
    val topBets: MutableList<TopBet> = mutableListOf()

    /**
     * In-memory contest info, filled by a download or lazily from preferences in getContestInfo.
     */
    private var contestInfo: ContestFullInfo? = null

    /**
     * A null result is ignored, so an earlier cache survives an empty response; otherwise
     * preferences are written first, then memory.
     */
    private fun cacheContestInfo(result: ContestFullInfo?) {
        result?.also {
            preferencesHelper.saveContests(result)
            contestInfo = result
        }
    }

    /**
     * Set to the latest stories response, which may be null.
     */
    private var stories: List<StoryData>? = null

    /**
     * Used by showContests only when nothing is cached; a non-null result refreshes both caches
     * before the line is drawn.
     */
    private fun downloadContestList() {
        var type  = HomeViewList.CONTESTS
        getDisposables.add(
            manager.getContestsForHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoadingOfList(type) }
                .doOnSubscribe { view.showLoadingOfList(type) }
                .subscribe(
                    { result ->
                        view.hideEmptyView(type)
                        // The `?:` branch runs only when result is null, because `also` returns
                        // its non-null receiver.
                        result?.also {
                            cacheContestInfo(it)
                            view.showContestLine(it.data, result.prize_fund)
                        } ?: view.showEmptyView(type)
                    },
                    { view.hideLoading() }
                )
        )
    }

    /**
     * Once contest info exists in memory or preferences, this shows it without any network
     * request.
     */
    fun showContests() {
        getContestInfo()?.also {
            view.showContestLine(it.data, it.prize_fund)
        } ?: downloadContestList()
    }

    /**
     * Returns null only when neither memory nor preferences hold contest info.
     */
    fun getContestInfo(): ContestFullInfo? {
        // Falls back to the copy saved in preferences and keeps it in memory
        val info = contestInfo ?: preferencesHelper.contests
        if (contestInfo == null && info != null) {
            contestInfo = info!!
        }
        return info
    }

    fun getContestRatingAt(pos: Int): Contest4Rating? {
        // Reads only the in-memory field, so it returns null until getContestInfo or a download
        // has filled it, even when preferences hold data.
        return contestInfo?.data?.get(pos) ?: null
    }

    /**
     * On error only the general loading is hidden; the list's own indicator is still hidden by
     * doFinally.
     */
    fun loadEvents() {
        var type  = HomeViewList.EVENTS
        getDisposables.add(
            eventManager.getTopBets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoadingOfList(type) }
                .doOnSubscribe { view.showLoadingOfList(type) }
                .subscribe(
                    {result->
                        view.hideEmptyView(type)
                        result?.also {
                            // Replaces the list with up to five bets, so a reload on the next
                            // onStart does not repeat them.
                            topBets.clear()
                            // take(5) copes with short lists: three bets give three items, and an
                            // empty list leaves the view showing nothing with the empty view
                            // hidden.
                            topBets.addAll(it.take(5))
                            view.showTopBets(topBets)
                        } ?: view.showEmptyView(type)
                    },
                    { view.hideLoading() }
                )
        )
    }

    /**
     * Shows the first six top users and saves the same six to preferences; a list of four stays
     * four.
     */
    fun loadExperts() {
        var type = HomeViewList.EXPERTS
        getDisposables.add(
            userManager.getTopUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoadingOfList(type) }
                .doOnSubscribe { view.showLoadingOfList(type) }
                .subscribe(
                    { result->
                        view.hideEmptyView(type)
                        result?.also {
                            view.showExperts(it.take(6))
                            preferencesHelper.saveTopExperts(it.take(6))
                        } ?: view.showEmptyView(type)
                    },
                    { view.hideLoading() }
                )
        )
    }

    /**
     * Unlike the other loads, an error here shows the empty view instead of hiding the general
     * loading.
     */
    fun loadStories() {
        var type = HomeViewList.STORIES
        getDisposables.add(
            infoManager.getStories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoadingOfList(type) }
                .doOnSubscribe { view.showLoadingOfList(type) }
                .subscribe(
                    { result ->
                        stories = result
                        stories?.also {
                            // The saver gets a copy first, so the displayed list is whatever saver
                            // returns after the update, not the raw response.
                            saver.updateStories(it.toList())
                        }
                        view.hideEmptyView(type)
                        result?.also {
                            // If saver returns null nothing is shown, although the empty view was
                            // already hidden.
                            saver.getStories()?.also { seenStories ->
                                view.showStories(seenStories.sortedBy { it.outdated })
                            }
                        } ?: view.showEmptyView(type)
                    },
                    { view.showEmptyView(type) }
                )
        )
    }

    /**
     * The type comes from the rating's id, with LIVE used when getTypeById returns null.
     */
    fun toCarouselItems(data: List<Contest4Rating>?): List<Contest4Carousel>? {
        val list = mutableListOf<Contest4Carousel>()
        data?.forEach {
            list.add(Contest4Carousel(it.id, it.name, it.price, ContestType.getTypeById(it.id) ?: ContestType.LIVE))
        }
        // Returns null rather than an empty list, so a null input and an empty input both yield
        // null.
        return if (list.isNotEmpty()) list else null
    }
}
