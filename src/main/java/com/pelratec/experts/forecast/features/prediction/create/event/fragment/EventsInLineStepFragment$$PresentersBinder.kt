/*
 * Lets the MVP library fill the fragment's presenter field. It declares that field along with its
 * presenter class, obtains a new presenter through the fragment's providePresenter, and writes the
 * bound instance back into the fragment.
 */
package com.pelratec.experts.forecast.features.prediction.create.event.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.pelratec.experts.forecast.features.prediction.create.event.EventsInLinePresenter

class `EventsInLineStepFragment$$PresentersBinder` : PresenterBinder<EventsInLineStepFragment>() {

    open inner class presenterBinder : PresenterField<EventsInLineStepFragment>("presenter", null, EventsInLinePresenter::class.java) {

        override fun bind(delegated: EventsInLineStepFragment, presenter: MvpPresenter<*>) {
            // The cast fails if the library hands over any presenter other than an
            // EventsInLinePresenter.
            delegated.presenter = presenter as EventsInLinePresenter
        }

        override fun providePresenter(delegated: EventsInLineStepFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }

    }

    override fun getPresenterFields(): List<PresenterField<EventsInLineStepFragment>> {
        return object : ArrayList<PresenterField<EventsInLineStepFragment>>(1) {
            init {
                add(presenterBinder())
            }
        }
    }
}
