/*
 * Connects CenterBetFragment's presenter property to the MVP library. getPresenterFields reports a
 * single field tagged "presenter" of type CenterBetPresenter. The library gets the instance
 * through providePresenter, which hands the work to the fragment's createPresenter. bind then
 * casts it and assigns it to target.presenter.
 */
package com.pelratec.experts.forecast.features.centerbet.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.pelratec.experts.forecast.features.centerbet.pp.CenterBetPresenter

class `CenterBetFragment$$PresentersBinder` :
    PresenterBinder<CenterBetFragment>() {

    /**
     * Binds the presenter field.
     *
     */
    inner class presenterBinder :
        PresenterField<CenterBetFragment>
        (
        "presenter", null,
        CenterBetPresenter::class.java) {

        override fun bind(target: CenterBetFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CenterBetPresenter
        }

        override fun providePresenter(delegated: CenterBetFragment): MvpPresenter<*>? {
            return delegated.createPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<CenterBetFragment>> {
        val presenters = ArrayList<PresenterField<CenterBetFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

}
