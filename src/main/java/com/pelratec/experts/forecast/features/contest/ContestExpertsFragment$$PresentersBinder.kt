package com.pelratec.experts.forecast.features.contest

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells the MVP library which field takes the presenter and how to create it.
 */
class `ContestExpertsFragment$$PresentersBinder` : PresenterBinder<ContestExpertsFragment>() {

    override fun getPresenterFields() = listOf<PresenterField<ContestExpertsFragment>>(ctstPresenterBinder())

    /**
     * Presenter binder. Presenter fields injected by ctstPresenterBinder tag are delivered to ctstPresenter.
     */
    inner class ctstPresenterBinder : PresenterField<ContestExpertsFragment>(
        "ctstPresenter", null, ContestExpertsPresenter::class.java) {

        /**
         * Creates the presenter through the target's provider.
         */
        override fun providePresenter(delegate: ContestExpertsFragment): MvpPresenter<*> {
            // Creation goes through providePresenter so the presenter has this fragment as its
            // contests view.
            return delegate.providePresenter()
        }

        /**
         * Bind current presenter instance to ctstPresenter field in target
         */
        override fun bind(target: ContestExpertsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter always returns a ContestExpertsPresenter.
            target.ctstPresenter = presenter as ContestExpertsPresenter
        }
    }
}
