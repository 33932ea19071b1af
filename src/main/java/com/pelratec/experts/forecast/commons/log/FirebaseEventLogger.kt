/*
 * Sends named Firebase Analytics events, each built from one of the private event-name constants
 * and a Bundle of string or int parameters keyed by the parameter constants. Each public method
 * maps one app moment to a single logEvent call: predictions, logins, registrations, feedback and
 * elapsed-time milestones. Payment outcomes go through logPaymentStatus, which picks one of three
 * private methods. The class holds no state beyond the injected FirebaseAnalytics instance, so its
 * methods can be called in any order.
 */
package com.pelratec.experts.forecast.commons.log

import android.os.Build
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.pelratec.experts.forecast.model.PaymentStatus

class FirebaseEventLogger(private val analytics: FirebaseAnalytics) {

    /**
     * A null eventId becomes a null string under ITEM_ID, and the username goes under ITEM_NAME
     * rather than USER_NAME.
     */
    fun logPredictionAdded(eventId: Long?, username: String?) {
        analytics.logEvent(PREDICTION_ADDED, Bundle().apply {
            putString(ITEM_ID, eventId?.toString())
            putString(ITEM_NAME, username)
        })
    }

    fun logPaymentStatus(status: PaymentStatus) {
        // Only SUCCEEDED, ERROR and CANCELLED produce an event; any other status returns without
        // logging anything.
        when (status) {
            PaymentStatus.SUCCEEDED -> logPurchaseSuccessful()
            PaymentStatus.ERROR -> logPurchaseFailure()
            PaymentStatus.CANCELLED -> logPurchaseCanceled()
            else -> Unit
        }
    }

    /**
     * The PASSED_* methods differ only in event name, and each sends the user name under
     * USER_NAME.
     */
    fun logPassed5Days(userName: String) {
        analytics.logEvent(PASSED_5_DAYS, Bundle().apply {
            putString(USER_NAME, userName)
        })
    }

    fun logPassed10Days(userName: String) {
        analytics.logEvent(PASSED_10_DAYS, Bundle().apply {
            putString(USER_NAME, userName)
        })
    }

    fun logPassed15Days(userName: String) {
        analytics.logEvent(PASSED_15_DAYS, Bundle().apply {
            putString(USER_NAME, userName)
        })
    }

    fun logPassed20Days(userName: String) {
        analytics.logEvent(PASSED_20_DAYS, Bundle().apply {
            putString(USER_NAME, userName)
        })
    }

    fun logPassed2Days(userName: String) {
        analytics.logEvent(PASSED_2_DAYS, Bundle().apply {
            putString(USER_NAME, userName)
        })
    }

    fun logPassed24Hours(userName: String) {
        analytics.logEvent(PASSED_24_HOURS, Bundle().apply {
            putString(USER_NAME, userName)
        })
    }

    fun logLogin(username: String) {
        analytics.logEvent(LOGIN, Bundle().apply {
            putString(ITEM_NAME, username)
        })
    }

    /**
     * Sends an event with an empty Bundle, so the event carries only its name.
     */
    fun logUnauthorized() {
        analytics.logEvent(UNAUTHORIZED, Bundle())
    }

    fun logNewRegistration(username: String) {
        analytics.logEvent(NEW_REGISTRATION, Bundle().apply {
            putString(ITEM_NAME, username)
        })
    }

    /**
     * Besides the rating and comment, attaches a device description that is read from Build fields
     * at call time and joined into one string under PHONE_SPEC.
     */
    fun logUserFeedback(userName: String, rate: Int, comment: String) {
        analytics.logEvent(USER_FEEDBACK, Bundle().apply {
            putString(USER_NAME, userName)
            putInt(USER_RATE, rate)
            putString(USER_COMMENT, comment)
            putString(PHONE_SPEC, "phone: ${Build.BRAND} ${Build.MODEL}; " +
                    "OS version: ${Build.VERSION.RELEASE}; " +
                    "SDK= ${Build.VERSION.RELEASE} ")

        })
    }

    private fun logPurchaseFailure() {
        analytics.logEvent(PURCHASE_FAILURE, Bundle())
    }

    private fun logPurchaseSuccessful() {
        analytics.logEvent(PURCHASE_SUCCESSFUL, Bundle())
    }

    private fun logPurchaseCanceled() {
        analytics.logEvent(PURCHASE_CANCELED, Bundle())
    }

    /**
     * Event names and parameter keys are plain strings passed straight to Firebase, so changing a
     * value makes later events arrive under a different name or key.
     */
    private companion object {
        const val PREDICTION_ADDED = "prediction_added"
        const val PASSED_5_DAYS = "passed_5_days"
        const val PASSED_10_DAYS = "passed_10_days"
        const val PASSED_15_DAYS = "passed_15_days"
        const val PASSED_20_DAYS = "passed_20_days"
        const val PASSED_2_DAYS = "passed_2_days"
        const val PASSED_24_HOURS = "passed_24_hours"
        const val LOGIN = "login"
        const val UNAUTHORIZED = "unauthorized"
        const val NEW_REGISTRATION = "new_registration"
        const val USER_FEEDBACK = "user_feedback"
        const val PURCHASE_FAILURE = "purchase_failure"
        const val PURCHASE_SUCCESSFUL = "purchase_successful"
        const val PURCHASE_CANCELED = "purchase_canceled"

        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val USER_NAME = "user_name"
        const val USER_RATE = "user_rate"
        const val USER_COMMENT = "user_comment"
        const val PHONE_SPEC = "phone_spec"
    }

}
