/*
 * Shows a Snackbar in the given activity for each broadcast produced by
 * KushFirebaseMessagingService. The receiver reads the body and cuid extras: with a bet id it
 * shows the message with an action that navigates to that prediction, otherwise it shows a plain
 * message only if the body is non-empty. This class only creates the receiver; registering and
 * unregistering it is left to the caller.
 */
package com.pelratec.experts.forecast.features.services.push

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.material.snackbar.Snackbar
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.ui.RxBaseActivity
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator

class NotificationHelper(
        val activity: RxBaseActivity
) {

    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val data = intent.extras
            val body = data?.getString("com.pelratec.sport.forecast.notif.body") ?: ""
            // The bet id arrives as a string and is parsed to Long, e.g. "42" gives 42L; an absent
            // extra gives null.
            val betUid = data?.getString("com.pelratec.sport.forecast.notif.cuid")?.toLong()

            // A bet id takes priority, so a bet notification is shown even when its body is empty.
            if (betUid != null) {
                showSnackbarWithBet(activity, body, betUid)
            } else if (body.isNotEmpty()) {
                showSnackbar(activity, body)
            }

        }
    }

    private fun showSnackbar(activity: Activity, notificationBody: String) {
        val snackbar = Snackbar.make(
                activity.findViewById(android.R.id.content),
                notificationBody,
                Snackbar.LENGTH_LONG
        )

        snackbar.show()
    }

    private fun showSnackbarWithBet(activity: Activity, notificationBody: String, betUid: Long) {
        Snackbar.make(
                activity.findViewById(android.R.id.content),
                notificationBody,
                Snackbar.LENGTH_LONG
        ).setAction(R.string.app_go_to_lbl) {
            // Uses the outer activity, because the parameter is a plain Activity and navController
            // belongs to RxBaseActivity.
            ApplicationNavigator.navigateToPrediction(this.activity.navController, predId = betUid)
        }.show()
    }
}
