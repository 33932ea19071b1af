/*
 * Lets the MVP library fill the fragment's presenter field. getPresenterFields reports one field,
 * whose providePresenter defers to the fragment's createPresenterInstance. Its bind stores the
 * resulting instance into the fragment's presenter property.
 */
package com.pelratec.experts.forecast.features.event.details

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `EventDetailsContainerFragment$$PresentersBinder` : PresenterBinder<EventDetailsContainerFragment>() {

    override fun getPresenterFields(): List<PresenterField<EventDetailsContainerFragment>> {
        val presenterFields = ArrayList<PresenterField<EventDetailsContainerFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<EventDetailsContainerFragment>("presenter", null, EventDetailsPresenter::class.java) {
        override fun bind(delegated: EventDetailsContainerFragment, presenter: MvpPresenter<*>) {
            // The cast throws if the library hands over a presenter of another type.
            delegated.presenter = presenter as EventDetailsPresenter
        }

        override fun providePresenter(delegated: EventDetailsContainerFragment): MvpPresenter<*> {
            return delegated.createPresenterInstance()
        }
    }
}
