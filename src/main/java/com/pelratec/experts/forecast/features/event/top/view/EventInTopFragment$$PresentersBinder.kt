/*
 * getPresenterFields hands the library one descriptor for EventInTopFragment.presenter. The
 * library calls providePresenter for an instance and bind to store it in the lateinit field the
 * fragment reads.
 */
package com.pelratec.experts.forecast.features.event.top.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.pelratec.experts.forecast.features.event.top.pp.EventInTopPresenter

/**
 * Tells the MVP library which field takes the presenter and how to create it.
 */
class `EventInTopFragment$$PresentersBinder` : PresenterBinder<EventInTopFragment>() {

    /**
     * A new descriptor is built on each call.
     */
    override fun getPresenterFields() = listOf<PresenterField<EventInTopFragment>>(presenterBinder())

    inner class presenterBinder : PresenterField<EventInTopFragment>(
        "presenter", null, EventInTopPresenter::class.java) {

        override fun providePresenter(delegate: EventInTopFragment): MvpPresenter<*> {
            // Creation goes through createPresenter so the presenter has this fragment as its view.
            return delegate.createPresenter()
        }

        override fun bind(target: EventInTopFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the presenter handed in is not an EventInTopPresenter.
            target.presenter = presenter as EventInTopPresenter
        }
    }
}
