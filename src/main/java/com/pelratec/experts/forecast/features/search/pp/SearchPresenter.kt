/*
 * Runs a search through InfoManager on an IO thread and reports the outcome to the attached
 * SearchView on the main thread. The last successful result stays in lastResults, so a recreated
 * view can call hasResults and redraw without searching again. view must be assigned before search
 * is called.
 */
package com.pelratec.experts.forecast.features.search.pp

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.features.search.view.SearchView
import com.pelratec.experts.forecast.manager.InfoManager
import com.pelratec.experts.forecast.model.SearchResults
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class SearchPresenter : BasePresenter<SearchView>() {

    lateinit var view: SearchView

    @Inject lateinit var manager: InfoManager
    @Inject lateinit var prefHelper: PreferencesHelper

    var lastResults: SearchResults? = null

    fun search(query: String) {
        // showLoading runs when the subscription starts, and hideLoading runs after success, error
        // or disposal; the subscription is added to getDisposables.
        manager.searchByString(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view.hideLoading() }
            .doOnSubscribe { view.showLoading() }
            .subscribe({ results ->
                lastResults = results

                // Results count as empty only when all three sections are null or empty; that case
                // and a failed request both end in showProgress.
                if (isEmpty(results)) {
                    view.showProgress()
                } else {
                    view.hideProgress()
                    view.showResults(results)
                }
            }, {
                view.showProgress()
            }).also {
                getDisposables.add(it)
            }
    }

    /**
     * Returns false both before any search has succeeded and when the last result has no items in
     * any section.
     */
    fun hasResults(): Boolean = lastResults?.let { isEmpty(it).not() } ?: false

    private fun isEmpty(results: SearchResults): Boolean =
        results.articles.isNullOrEmpty()
            .and(results.events.isNullOrEmpty())
            .and(results.users.isNullOrEmpty())
}
