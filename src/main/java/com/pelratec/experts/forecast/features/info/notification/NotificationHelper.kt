/*
 * Asks InfoManager whether a user hash is eligible for the kapper state and, when it is, pushes a
 * notification onto the stored stack. The request runs on the IO scheduler and the result is
 * handled on the Android main thread. A false result pushes nothing.
 */
package com.pelratec.experts.forecast.features.info.notification

import com.pelratec.experts.forecast.PredictionLeagueApp
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.manager.InfoManager
import com.pelratec.experts.forecast.model.NotificationType
import com.pelratec.experts.forecast.model.UserNotification
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject

class NotificationHelper {

    @Inject
    lateinit var infoManager: InfoManager

    @Inject
    lateinit var preferencesHelper : PreferencesHelper

    /**
     * Texts are read from the application instance when built, and creationDate is the current
     * time in milliseconds.
     */
    private fun buildKapperNotification() = UserNotification(type = NotificationType.KAPPER_STATE,
       title = PredictionLeagueApp.sAppContext.getString(R.string.kapper_elig_title),
        body = PredictionLeagueApp.sAppContext.getString(R.string.kapper_elig_body),
        creationDate = Calendar.getInstance().timeInMillis)

    fun checkKapperEligibility(userHash : String){
        // infoManager and preferencesHelper must be injected before this is called, or the
        // lateinit access throws.
        infoManager.checkKapperEligibility(userHash)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{ status ->
                if(status){
                   // Each true result pushes a new notification, so repeated checks can add
                   // several.
                   preferencesHelper.pushNotification(
                       buildKapperNotification())
                }
            }
    }

}
