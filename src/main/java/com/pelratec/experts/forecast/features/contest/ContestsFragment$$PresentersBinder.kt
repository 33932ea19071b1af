/*
 * Connects ContestsFragment.presenter to a ContestExpertsPresenter. getPresenterFields reports the
 * one field, providePresenter obtains an instance through the fragment, and bind stores it.
 */
package com.pelratec.experts.forecast.features.contest

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells the MVP library which field takes the presenter and how to create it.
 */
class `ContestsFragment$$PresentersBinder` : PresenterBinder<ContestsFragment>() {

    /**
     * Each call builds a new descriptor inside a one-element read-only list.
     */
    override fun getPresenterFields() = listOf<PresenterField<ContestsFragment>>(presenterBinder())

    inner class presenterBinder : PresenterField<ContestsFragment>(
        "presenter", null, ContestExpertsPresenter::class.java) {

        override fun providePresenter(delegate: ContestsFragment): MvpPresenter<*> {
            // Creation goes through createPresenter so the presenter has this fragment as its
            // contests view.
            return delegate.createPresenter()
        }

        override fun bind(target: ContestsFragment, presenter: MvpPresenter<*>) {
            // The cast expects a ContestExpertsPresenter; any other type throws
            // ClassCastException.
            target.presenter = presenter as ContestExpertsPresenter
        }
    }
}
