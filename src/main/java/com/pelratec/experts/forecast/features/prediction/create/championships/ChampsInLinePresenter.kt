/*
 * Loads the championships for the current coupon item, keeps the last non-empty result, and serves
 * filtering, lookup of the preselected championship and storing a choice. The view, manager and
 * preferencesHelper fields are lateinit, so they must be set before any method that reaches them
 * runs. The request runs on the io scheduler and reports to the view on the main thread, and its
 * subscription goes into getDisposables.
 */
package com.pelratec.experts.forecast.features.prediction.create.championships

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.features.prediction.create.CouponDataHolder
import com.pelratec.experts.forecast.manager.PredictionManager
import com.pelratec.experts.forecast.model.LineChamp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ChampsInLinePresenter : BasePresenter<ChampsInLineView>() {
    lateinit var view: ChampsInLineView
    lateinit var manager: PredictionManager
    lateinit var preferencesHelper: PreferencesHelper

    private var champs: List<LineChamp> = listOf()

    /**
     * This is null when there is no coupon or no current item, and every caller then treats
     * nothing as selected.
     */
    private fun getSelectedCoupon(): CouponDataHolder.CouponItem? = preferencesHelper.coupon?.currentItem

    private fun loadChampsInLine(sportId: Int) {
        getDisposables.add(
            manager.getChampsInLine(sportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoading() }
                .doOnSubscribe {
                    // The loader appears and any old empty view is hidden before the request
                    // starts; doFinally hides the loader after success, error or disposal.
                    view.showLoading()
                    view.hideEmptyView()
                }
                .subscribe(
                    { result ->
                        if (result.isNullOrEmpty()) {
                            // A null or empty result leaves champs holding the previous list, so
                            // filterChamps and getSelectedChampIndex keep working on older data.
                            view.showEmptyView()
                        } else {
                            champs = result
                            view.showChampsInLine(result)
                        }
                    },
                    {
                        // On failure champs is also left unchanged, and the view gets both the
                        // empty state and an error.
                        view.showEmptyView()
                        view.showError()
                    }
                )
        )
    }

    fun loadChampsForSelectedSport() {
        // The item's itemId is passed as the sport id; with no item or a null itemId, no request
        // is made and the view is not touched.
        getSelectedCoupon()?.itemId?.let(::loadChampsInLine)
    }

    // -1 when no loaded championship matches the one stored in the coupon
    fun getSelectedChampIndex() =
        champs.indexOfFirst { it.id == getSelectedCoupon()?.startTime }

    fun selectChamp(champ: LineChamp) {
        preferencesHelper.setCouponChampionship(champ.id, champ.title)
        view.goToEventSelection()
    }

    fun hasSelectedChampionship() = getSelectedCoupon()?.startTime != null

    /**
     * A null or empty criterion returns the whole list; otherwise the match is a case-insensitive
     * substring match, so "cup" matches "World Cup".
     */
    fun filterChamps(criterion: String?): List<LineChamp> =
            if (criterion.isNullOrEmpty()) champs
            else champs.filter { it.title.contains(criterion, ignoreCase = true) }
}
