/*
 * Loads the list of sports from PredictionManager off the main thread and shows it. When the user
 * picks a sport, it is stored in preferences before the screen moves on to championship selection.
 * The loaded list is kept so that a row position can be mapped back to a sport.
 */
package com.pelratec.experts.forecast.features.prediction.create.sports

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.manager.PredictionManager
import com.pelratec.experts.forecast.model.LineSport
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class SportsInLinePresenter : BasePresenter<SportsInLineView>() {
    lateinit var view: SportsInLineView

    @Inject
    lateinit var manager: PredictionManager

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    private var sportsList: List<LineSport> = emptyList()

    fun selectSport(position: Int) {
        // Throws if position falls outside the last loaded list, including before any load has
        // succeeded.
        val sport = sportsList[position]
        preferencesHelper.setCouponSport(sport.id, sport.name)
        view.goToChampionshipSelection()
    }

    fun getSportsInLine() {
        val subscription = manager.getSportsInLine()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view.showLoading()
                    view.hideEmptyView()
                }
                .doFinally { view.hideLoading() }
                .subscribe({ result ->
                    if (result.isNullOrEmpty()) view.showEmptyView()
                    else {
                        sportsList = result
                        view.showSportsInLine(result)
                    }
                }, {
                    view.showError()
                })
        getDisposables.add(subscription)
    }
}
