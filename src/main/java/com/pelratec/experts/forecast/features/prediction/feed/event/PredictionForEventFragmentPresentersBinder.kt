/*
 * Tells Moxy how to fill the presenter field of PredictionForEventFragment. Its single field entry
 * builds the presenter through the fragment's createPresenter. When binding, it assigns the
 * presenter back to the fragment's presenter property, cast to PredictionForEventPresenter.
 */
package com.pelratec.experts.forecast.features.prediction.feed.event

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class PredictionForEventFragmentPresentersBinder : PresenterBinder<PredictionForEventFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<PredictionForEventFragment>> {
    return ArrayList<PresenterField<PredictionForEventFragment>>(1).apply {
      add(PresenterFieldBinder())
    }
  }

  inner class PresenterFieldBinder :
      PresenterField<PredictionForEventFragment>("presenter", null, PredictionForEventPresenter::class.java) {
    override fun bind(delegated: PredictionForEventFragment, presenter: MvpPresenter<*>) {
      delegated.presenter = presenter as PredictionForEventPresenter
    }

    override fun providePresenter(delegated: PredictionForEventFragment): MvpPresenter<*> = delegated.createPresenter()
  }
}
