/*
 * Gives presenters one CompositeDisposable that subclasses fill through getDisposables.
 * clearSubscriptions drops current subscriptions and keeps the container reusable, while
 * disposeSubscriptions ends it for good.
 */
package com.pelratec.experts.forecast.commons.mvp

import com.arellomobile.mvp.MvpPresenter

import io.reactivex.rxjava3.disposables.CompositeDisposable

open class BasePresenter<V : BaseView> : MvpPresenter<V>() {

    private val disposables: CompositeDisposable = CompositeDisposable()

    protected val getDisposables: CompositeDisposable
        get() = disposables

    fun clearSubscriptions() {
        disposables.clear()
    }

    fun disposeSubscriptions() {
        disposables.dispose()
    }
}
