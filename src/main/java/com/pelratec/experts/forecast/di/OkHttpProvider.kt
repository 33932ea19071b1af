/*
 * Keeps one lazily built OkHttpClient for the process, with a persistent cookie jar, a 10 MiB disk
 * cache and an interceptor that rewrites each request's Cache-Control header based on network
 * state. After the first call, createClient returns that same stored client.
 */
package com.pelratec.experts.forecast.di

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.pelratec.experts.forecast.PredictionLeagueApp
import com.pelratec.experts.forecast.commons.ReceivedCookiesInterceptor
import com.pelratec.experts.forecast.commons.extensions.isNetworkConnected
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient

abstract class OkHttpProvider {
    companion object {
        private var client: OkHttpClient? = null
        /**
         * Reads PredictionLeagueApp.sAppContext when the companion is first initialised, so that
         * context must already be set by then.
         */
        val cookieJar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(PredictionLeagueApp.sAppContext))

        fun createClient(): OkHttpClient {
            val context = PredictionLeagueApp.sAppContext
            val cacheDir = context.cacheDir
            // 10 * 1024 * 1024 = 10,485,760 bytes. A new Cache object is built on every call, but
            // only the one from the first call is attached to the client.
            val cache = Cache(cacheDir, (10 * 1024 * 1024).toLong())
            // Only the first call builds the client, and later calls skip this block.
            if (client == null) {
                client = OkHttpClient.Builder().run {
                    connectTimeout(100, TimeUnit.SECONDS)
                            .readTimeout(100, TimeUnit.SECONDS)
                            .cookieJar(cookieJar)
                            .cache(cache)
                            .addInterceptor(ReceivedCookiesInterceptor(cookieJar))
                            .addInterceptor { chain ->
                                var request = chain.request()

                                val cacheControl = CacheControl.Builder()
                                        .maxAge(5, TimeUnit.MINUTES)
                                        .build()

                                // When offline, answer only from the cache, accepting entries up to a week old
                                val isOffline = isNetworkConnected(PredictionLeagueApp.sAppContext) == false
                                // Online, the header becomes max-age=300 from the five-minute
                                // CacheControl. Offline, max-stale is 60 * 60 * 24 * 7 = 604,800
                                // seconds.
                                request = request.newBuilder()
                                        .header("Cache-Control", if (isOffline) "public, only-if-cached, max-stale=${60 * 60 * 24 * 7}" else cacheControl.toString())
                                        .build()

                                chain.proceed(request)
                            }.build()
                }
            }
            // Not null here, because the branch above assigns it whenever it was empty.
            return client!!
        }


    }

}
