/*
 * Loads one prediction and files complaints against it. Each request runs on an IO thread and
 * delivers its result to the view on the main thread. The loaded prediction is kept in the
 * prediction field so openAuthorProfile can read its author later, which means
 * getPredictionDetails has to finish first. Every subscription goes into getDisposables.
 */
package com.pelratec.experts.forecast.features.prediction.details

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.manager.PredictionManager
import com.pelratec.experts.forecast.model.Prediction
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class PredictionDetailsPresenter : BasePresenter<PredictionDetailsView>() {

    /**
     * This is assigned from outside, and every callback below calls it, so a request that reports
     * back before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var view: PredictionDetailsView

    @Inject
    lateinit var predictionManager: PredictionManager

    @Inject
    lateinit var preferencesHelper: PreferencesHelper


    private var prediction: Prediction? = null

    fun getPrediction() = prediction

    fun setPrediction(prediction: Prediction?) {
        this.prediction = prediction
    }

    fun getPredictionDetails(predictionId: Long) {
        getDisposables.add(predictionManager.getPredictionDetails(predictionId, preferencesHelper.userHash)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view.hideLoading() }
            .doOnSubscribe { view.showLoading() }
            .subscribe(
                {
                    setPrediction(it)
                    // A null result is still stored, replacing any earlier prediction, but nothing
                    // is shown.
                    it?.let { view.showPredictionDetails(it) }
                },
                {
                    view.showError()

                }
            )
        )
    }

    fun openAuthorProfile() {
        // This does nothing until a prediction with a non-null author has been loaded.
        prediction?.author?.let { view.openAuthorProfileScreen(it.id) }
    }

    fun isUserAuthorized() = preferencesHelper.hasUserHash()

    fun addComplaint(text: String, predictionId: Long) {
        // Without a stored user hash no request is made and subscription stays null.
        val subscription = preferencesHelper.userHash?.let {
            predictionManager.addComplaint(text, it, predictionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { if (it) view.showComplaintAcceptedMsg() else view.showComplaintNotAcceptedMsg() },
                    {
                        // An error gives the same rejection message as a false result, and is also
                        // logged with the prediction id.
                        view.showComplaintNotAcceptedMsg()
                        Logger.e("unable to add the complaint for $predictionId")
                    }
                )
        }
        getDisposables.add(subscription)
    }
}
