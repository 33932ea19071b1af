/*
 * Binds the same application object under both Context and Application, so either type injects one
 * instance.
 */
package com.pelratec.experts.forecast.di

import android.app.Application
import android.content.Context
import com.pelratec.experts.forecast.PredictionLeagueApp
import toothpick.config.Module

class AppModule(private val app: PredictionLeagueApp) : Module() {
    init {
        bind(Context::class.java).toInstance(app)
        bind(Application::class.java).toInstance(app)
    }
}
