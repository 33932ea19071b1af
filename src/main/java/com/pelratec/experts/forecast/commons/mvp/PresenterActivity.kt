package com.pelratec.experts.forecast.commons.mvp

import com.arellomobile.mvp.MvpAppCompatActivity

/**
 * Disposes the presenter's subscriptions when the activity is destroyed other than for a configuration change.
 */
abstract class PresenterActivity : MvpAppCompatActivity() {

    protected abstract fun getPresenter(): BasePresenter<*>?

    override fun onDestroy() {
        // Disposed before super.onDestroy so no callback arrives while the activity tears down.
        if (!isChangingConfigurations) {
            getPresenter()?.disposeSubscriptions()
        }
        super.onDestroy()
    }
}
