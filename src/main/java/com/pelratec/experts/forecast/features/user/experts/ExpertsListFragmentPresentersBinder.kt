/*
 * Lets the Moxy library fill ExpertsListFragment's presenter field. getPresenterFields reports a
 * single field named presenter, providePresenter gets an instance from the fragment's
 * createPresenter, and bind casts it to ExpertsPresenter and stores it in the fragment.
 */
package com.pelratec.experts.forecast.features.user.experts

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ExpertsListFragment$$PresentersBinder` : PresenterBinder<ExpertsListFragment>() {

    override fun getPresenterFields(): List<PresenterField<ExpertsListFragment>> =
        ArrayList<PresenterField<ExpertsListFragment>>(1).apply { add(presenterBinder()) }

    inner class presenterBinder :
        PresenterField<ExpertsListFragment>("presenter", null, ExpertsPresenter::class.java) {

        override fun bind(fragment: ExpertsListFragment, presenter: MvpPresenter<*>) {
            // The cast matches the ExpertsPresenter class given to PresenterField above.
            fragment.presenter = presenter as ExpertsPresenter
        }

        override fun providePresenter(fragment: ExpertsListFragment): MvpPresenter<*> = fragment.createPresenter()
    }
}
