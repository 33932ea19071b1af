package com.pelratec.experts.forecast.di

import com.google.gson.GsonBuilder
import com.pelratec.experts.forecast.data.api.PredictionApi
import com.pelratec.experts.forecast.features.services.push.KushFirebaseInstanceIDService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import toothpick.config.Module

/**
 * Retrofit, the API proxy and the service are each created once per module instance and bound as
 * singletons.
 */
class ForecastModule : Module() {

    private val retrofit = createRetrofit()
    /**
     * The API proxy is built from the Retrofit declared just above, so the order of these two
     * fields matters.
     */
    private val predictionApi = retrofit.create(PredictionApi::class.java)
    private val firebaseInstanceIdService = KushFirebaseInstanceIDService()

    init {
        bind(Retrofit::class.java).toInstance(retrofit)
        bind(PredictionApi::class.java).toInstance(predictionApi)
        bind(KushFirebaseInstanceIDService::class.java).toInstance(firebaseInstanceIdService)
    }

    private fun createRetrofit(): Retrofit {
        val gson = GsonBuilder()
                .setLenient()
                .create()

        // The system property forecast.api.url, when set, points the app at another server (e.g. a
        // local replacement server in runs and tests).
        // Shares the process-wide OkHttp client, so cookies, cache and timeouts match every other
        // caller.
        return Retrofit.Builder()
                .baseUrl(System.getProperty("forecast.api.url") ?: "https://predictions.example")
                .client(OkHttpProvider.createClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
    }
}
