/*
 * Connects EditFragment's editPresenter field to Moxy: one PresenterField names the field and its
 * EditPresenter class, leaves creation to the fragment's providePresenter, and assigns the result
 * back.
 */
package com.pelratec.experts.forecast.features.account.edit

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class EditFragmentPresentersBinder : PresenterBinder<EditFragment>() {

    inner class editPresenterBinder : PresenterField<EditFragment>(
        "editPresenter",
        null,
        EditPresenter::class.java
    ) {

        override fun bind(fragment: EditFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy passes the presenter created for this field's EditPresenter
            // class.
            fragment.editPresenter = presenter as EditPresenter
        }

        override fun providePresenter(fragment: EditFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<EditFragment>> {
        return arrayListOf(editPresenterBinder())
    }
}
