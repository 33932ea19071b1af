/*
 * Connects EventDetailsFragment to its presenter. The library learns of the one field from
 * getPresenterFields and gets an instance from providePresenter, which defers to the fragment's
 * createPresenter; bind then assigns it.
 */
package com.pelratec.experts.forecast.features.event.details

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds the single field named "presenter", hence a list sized for one entry.
 */
class `EventDetailsFragment$$PresentersBinder` : PresenterBinder<EventDetailsFragment>() {

    override fun getPresenterFields(): List<PresenterField<EventDetailsFragment>> {
        val presenterFields = ArrayList<PresenterField<EventDetailsFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<EventDetailsFragment>("presenter", null, EventDetailsPresenter::class.java) {
        override fun bind(delegated: EventDetailsFragment, presenter: MvpPresenter<*>) {
            // The cast expects the EventDetailsPresenter that providePresenter built; another
            // presenter type would throw ClassCastException.
            delegated.presenter = presenter as EventDetailsPresenter
        }

        override fun providePresenter(delegated: EventDetailsFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
