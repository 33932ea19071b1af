/*
 * Base fragment that ties shared plumbing to the lifecycle. It uses a Toothpick scope chained
 * ApplicationScope, then the activity, then this fragment, which onDestroy closes. It keeps a
 * CompositeDisposable that is disposed on pause or detach and recreated on resume.
 */
package com.pelratec.experts.forecast.commons.ui

import com.arellomobile.mvp.MvpAppCompatFragment
import com.pelratec.experts.forecast.di.annotation.ApplicationScope
import io.reactivex.rxjava3.disposables.CompositeDisposable
import toothpick.Scope
import toothpick.Toothpick

open class RxBaseFragment : MvpAppCompatFragment() {
    /**
     * Private, so subclasses cannot add subscriptions to it.
     */
    private var disposables = CompositeDisposable()

    /**
     * Needs an attached activity, since requireActivity throws otherwise.
     */
    protected fun openApplicationScope(): Scope {
        return Toothpick.openScopes(
            ApplicationScope::class.java,
            requireActivity(),
            this@RxBaseFragment
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        Toothpick.closeScope(this@RxBaseFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        disposables.dispose()
    }

    override fun onPause() {
        super.onPause()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        disposables = CompositeDisposable()

    }
}
