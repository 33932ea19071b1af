/*
 * Drives Play Core in-app updates for an RxBaseActivity, always with the immediate update type.
 * setActivity comes first; checkUpdateAvailable then creates the AppUpdateManager and starts the
 * update flow when an update is available and immediate updates are allowed. checkUpdateInProgress
 * reuses that manager, so it does nothing until checkUpdateAvailable has run, and it resumes an
 * update the app had already started that is still in progress. The result returns to the activity
 * under updateRequestCode.
 */
package com.pelratec.experts.forecast.features.update

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.pelratec.experts.forecast.commons.ui.RxBaseActivity
import com.orhanobut.logger.Logger

class UpdateHelper {

    private var activity: RxBaseActivity? = null

    private var appUpdateManager: AppUpdateManager? = null

    fun setActivity(activity: RxBaseActivity?) {
        this.activity = activity
    }

    fun checkUpdateAvailable() {
        // With no activity the manager becomes null and both checks do nothing.
        appUpdateManager = activity?.let { AppUpdateManagerFactory.create(it) }
        appUpdateManager.let {
            it?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    // This example applies an immediate update. To apply a flexible update
                    // instead, pass in AppUpdateType.FLEXIBLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {

                    startUpdateFlow(appUpdateInfo)
                }
            }
        }
    }

    fun checkUpdateInProgress() {
        Logger.d("Update flow has been continued")
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener {
            // Only an update this app started is resumed; a merely available update is left to
            // checkUpdateAvailable.
            if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startUpdateFlow(it)
            }
        }
    }

    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        // The request code lets the activity match this flow's result among its other results.
        appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity as Activity, updateRequestCode
        )
    }

    companion object {
        /**
         * The activity compares incoming request codes with this value to recognise the update
         * result.
         */
        val updateRequestCode: Int = 13619
    }

}
