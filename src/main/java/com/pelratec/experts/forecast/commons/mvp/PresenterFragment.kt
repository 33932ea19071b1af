/*
 * Ties a presenter's subscriptions and the fragment's Toothpick scope to the lifecycle. onStop
 * clears the subscriptions, onDestroy disposes them unless the activity is being recreated for a
 * configuration change, and onDetach closes the scope.
 */
package com.pelratec.experts.forecast.commons.mvp

import toothpick.Toothpick

abstract class PresenterFragment : MvpBaseFragment() {

    protected abstract fun getBasePresenter(): BasePresenter<*>?

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        getBasePresenter()?.clearSubscriptions()
        super.onStop()
    }

    override fun onDestroy() {
        // A null activity counts as not changing, so the subscriptions are disposed.
        if (activity?.isChangingConfigurations != true) {
            getBasePresenter()?.disposeSubscriptions()
        }
        super.onDestroy()
    }

    override fun onDetach() {
        scope?.let { Toothpick.closeScope(it.name) }
        super.onDetach()
    }

}
