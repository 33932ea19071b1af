/*
 * WebView client that keeps the WebView from loading any link itself and hands every navigation to
 * an outside viewer through ApplicationNavigator.
 */
package com.pelratec.experts.forecast.commons.ui.view

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator

class CustomWebViewClient(ctx: Context) : WebViewClient() {

    private val context = ctx

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // The older String overload parses the url through openUrl, while the newer overload
        // passes the request's Uri straight to openUriIntent.
        ApplicationNavigator.openUrl(context, url)
        // Returning true tells the WebView the load is handled, so the page it shows stays as it
        // is.
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        ApplicationNavigator.openUriIntent(context, request.url)
        return true
    }
}
