package com.pelratec.experts.forecast

import predictions.server.PredictionServer

/**
 * One replacement server per test JVM sandbox; the app's Retrofit base URL is pointed at it
 * through the `forecast.api.url` setting before the application is created.
 */
object TestServer {
    val server: PredictionServer by lazy {
        PredictionServer().also {
            it.start(0)
            System.setProperty("forecast.api.url", it.url())
        }
    }
}
