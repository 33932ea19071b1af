/*
 * Moxy presenter binder for CommonBetsFragment, covering its single presenter field, registered
 * under "presenter" with no tag. Moxy calls providePresenter, which delegates to the fragment's
 * @ProvidePresenter method to create the presenter. It then calls bind to store the instance in
 * the fragment's lateinit field.
 */
package com.pelratec.experts.forecast.features.prediction.create.bet.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.pelratec.experts.forecast.features.prediction.create.bet.BetsInLinePresenter

class CommonBetsFragmentPresentersBinder : PresenterBinder<CommonBetsFragment>() {
    override fun getPresenterFields(): List<PresenterField<CommonBetsFragment>> {
        return listOf(PresenterBinding())
    }

    internal inner class PresenterBinding : PresenterField<CommonBetsFragment>("presenter", null, BetsInLinePresenter::class.java) {
        override fun bind(delegated: CommonBetsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter always yields a BetsInLinePresenter.
            delegated.presenter = presenter as BetsInLinePresenter
        }

        override fun providePresenter(delegated: CommonBetsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
