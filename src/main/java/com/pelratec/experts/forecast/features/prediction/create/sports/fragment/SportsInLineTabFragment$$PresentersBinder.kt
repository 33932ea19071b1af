/*
 * Tells Moxy how to fill SportsInLineTabFragment.presenter. The single binding gets its presenter
 * from the fragment's buildPresenter. bind then assigns it to the fragment's field.
 */
package com.pelratec.experts.forecast.features.prediction.create.sports.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.pelratec.experts.forecast.features.prediction.create.sports.SportsInLinePresenter

/**
 * Binds the single "presenter" field of the fragment for Moxy.
 */
class `SportsInLineTabFragment$$PresentersBinder` : PresenterBinder<SportsInLineTabFragment>() {

    inner class PresenterBinding : PresenterField<SportsInLineTabFragment>("presenter", null, SportsInLinePresenter::class.java) {

        override fun bind(delegated: SportsInLineTabFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any other presenter type arrives.
            delegated.presenter = presenter as SportsInLinePresenter
        }

        override fun providePresenter(delegated: SportsInLineTabFragment): MvpPresenter<*> {
            // Creation goes through the fragment's @ProvidePresenter method, so the scoped
            // instance is used and its view is set.
            return delegated.buildPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<SportsInLineTabFragment>> {
        // Creates a new binding each time, always exactly one in the list.
        return listOf(PresenterBinding())
    }
}
