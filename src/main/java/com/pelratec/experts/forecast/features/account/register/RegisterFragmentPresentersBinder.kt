/*
 * Binds RegisterFragment's presenter field for Moxy. Its single PresenterField, tagged
 * "presenter", asks the fragment's providePresenter for a RegisterPresenter and casts the result
 * back into the field.
 */
package com.pelratec.experts.forecast.features.account.register

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `RegisterFragment$$PresentersBinder` : PresenterBinder<RegisterFragment>(){

    override fun getPresenterFields(): MutableList<PresenterField<RegisterFragment>> {
        // Capacity 1 matches the single annotated field.
        val presenters = ArrayList<PresenterField<RegisterFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder :
            PresenterField<RegisterFragment>("presenter", null, RegisterPresenter::class.java) {

        override fun bind(fragment: RegisterFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as RegisterPresenter
        }

        override fun providePresenter(fragment: RegisterFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
