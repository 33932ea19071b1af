/*
 * Builds a FirebaseEventLogger around the FirebaseAnalytics instance for the given context and
 * binds it, so every injection gets the same logger.
 */
package com.pelratec.experts.forecast.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelratec.experts.forecast.commons.log.FirebaseEventLogger
import toothpick.config.Module

class FirebaseAnalyticsModule(private val context: Context) : Module() {

    init {
        // The logger and its analytics instance are created eagerly, while the module is being
        // constructed.
        bind(FirebaseEventLogger::class.java).toInstance(createFirebaseEventLogger())
    }

    private fun getFirebaseAnalytics(): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    private fun createFirebaseEventLogger(): FirebaseEventLogger {
        return FirebaseEventLogger(getFirebaseAnalytics())
    }
}
