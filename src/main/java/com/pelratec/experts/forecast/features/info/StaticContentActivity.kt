/*
 * Base activity for web content pages: a subclass supplies the URL, and onCreate sets the layout,
 * injects dependencies, then sets up the web view and loads that URL.
 */
package com.pelratec.experts.forecast.features.info

import android.os.Bundle
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.openApplicationScope
import com.pelratec.experts.forecast.commons.ui.RxBaseActivity
import com.pelratec.experts.forecast.commons.ui.view.CustomWebViewClient
import kotlinx.android.synthetic.main.ac_static_content.*

/**
 * A static api based html content holder activity
 * with a webview holder
 * */

abstract class StaticContentActivity : RxBaseActivity() {

    protected abstract fun getUrl() : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_static_content)
        // Injection runs after setContentView and before the web view is loaded.
        openApplicationScope().inject(this)
        initWebView()

    }

    private fun initWebView(){
        webView.apply {
            // The client is installed and JavaScript enabled before loadUrl, so both apply to the
            // first page.
            webViewClient = CustomWebViewClient(this@StaticContentActivity)
            settings.javaScriptEnabled = true
            loadUrl(this@StaticContentActivity.getUrl())
        }
    }

}
