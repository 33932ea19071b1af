/*
 * Passes each request on unchanged. When the response carries Set-Cookie headers, it parses them
 * and saves them in the persistent cookie jar, then returns the response as it came.
 */
package com.pelratec.experts.forecast.commons

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Stores the cookies a response sets (its Set-Cookie headers) in the app's [PersistentCookieJar],
 * so the next requests send them back.
 */
class ReceivedCookiesInterceptor(private val cookieJar: PersistentCookieJar) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.headers("Set-Cookie").isNotEmpty()) {
            // This is the URL of the request that produced this response. OkHttp uses it to check
            // each cookie's domain and path while parsing.
            val url = response.request.url
            cookieJar.saveFromResponse(url, Cookie.parseAll(url, response.headers))
        }
        return response
    }
}
