/*
 * Loads contest details off the main thread and passes the rules and prize distribution to the
 * view held in the view field. The lateinit view and manager fields must be assigned before
 * getContestDetails runs, or their first access throws.
 */
package com.pelratec.experts.forecast.features.contest.adapter

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.features.contest.ContestDetailsView
import com.pelratec.experts.forecast.manager.ContestManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ContestDetailsPresenter : BasePresenter<ContestDetailsView>() {

    lateinit var view: ContestDetailsView
    lateinit var manager: ContestManager
    lateinit var preferencesHelper: PreferencesHelper

    fun getContestDetails(cpid: String) {
        // The request runs on the io scheduler and results arrive on the main thread;
        // doOnSubscribe shows loading, and doFinally hides it after success, error or disposal.
        val subscription = manager.getContestDetails(cpid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoading() }
                .doOnSubscribe { view.showLoading() }
                .subscribe(
                    { details ->
                        if (details != null) {
                            view.showContestRules(details.rules)
                            view.showPrizeDistribution(details.prizes)
                        }
                    },
                    {
                        view.showError()
                    }
                )
        getDisposables.add(subscription)
    }

}
