/*
 * Lets the MVP library find LoginFragment's presenter field. getPresenterFields reports one field,
 * providePresenter builds a LoginPresenter through the fragment, and bind writes that instance
 * into fragment.presenter.
 */
package com.pelratec.experts.forecast.features.account.login

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `LoginFragment$$PresentersBinder` : PresenterBinder<LoginFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<LoginFragment>> {
        val presenters = ArrayList<PresenterField<LoginFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder :
            PresenterField<LoginFragment>("presenter", null, LoginPresenter::class.java) {

        override fun bind(fragment: LoginFragment, presenter: MvpPresenter<*>) {
            // The cast expects the LoginPresenter made by providePresenter; any other presenter
            // type throws ClassCastException.
            fragment.presenter = presenter as LoginPresenter
        }

        override fun providePresenter(fragment: LoginFragment): MvpPresenter<*> {
            // Delegates creation to the fragment so the scope and view wiring in createPresenter
            // apply.
            return fragment.createPresenter()
        }
    }
}
