package com.pelratec.experts.forecast.features.contest

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.pelratec.experts.forecast.features.contest.adapter.ContestDetailsPresenter

/**
 * Tells the MVP library which field takes the presenter and how to create it.
 */
class `ContestDetailsFragment$$PresentersBinder` : PresenterBinder<ContestDetailsFragment>() {

    override fun getPresenterFields() = listOf<PresenterField<ContestDetailsFragment>>(ctstPresenterBinder())

    /**
     * Presenter binder. Presenter fields injected by ctstPresenterBinder tag are delivered to ctstPresenter.
     */
    inner class ctstPresenterBinder : PresenterField<ContestDetailsFragment>(
        "ctstPresenter", null, ContestDetailsPresenter::class.java) {

        /**
         * Creates the presenter through the target's provider.
         */
        override fun providePresenter(delegate: ContestDetailsFragment): MvpPresenter<*> {
            // Creation goes through providePresenter so the presenter comes from the injection
            // scope with its view set.
            return delegate.providePresenter()
        }

        /**
         * Bind current presenter instance to ctstPresenter field in target
         */
        override fun bind(target: ContestDetailsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter always returns a ContestDetailsPresenter.
            target.ctstPresenter = presenter as ContestDetailsPresenter
        }
    }
}
