package com.pelratec.experts.forecast.features.user.subscriptions

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Registers the single presenter field of UserSubscriptionsFragment.
 */
class UserSubscriptionsFragmentPresentersBinder :
    PresenterBinder<UserSubscriptionsFragment>() {
    public override fun getPresenterFields(): MutableList<PresenterField<UserSubscriptionsFragment>> {
        val presenters: MutableList<PresenterField<UserSubscriptionsFragment>> =
            ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<UserSubscriptionsFragment>(
        "presenter",
        null,
        UserSubscriptionsPresenter::class.java
    )
    {
        public override fun bind(
            delegated: UserSubscriptionsFragment?,
            presenter: MvpPresenter<*>?
        ) {
            // Throws if the fragment is null or if the presenter has a different type.
            delegated!!.presenter = presenter as UserSubscriptionsPresenter
        }

        public override fun providePresenter(delegated: UserSubscriptionsFragment?): MvpPresenter<*> {
            // Delegates to createPresenter, which also sets the presenter's view.
            return delegated!!.createPresenter()
        }
    }
}
