/*
 * Lets Moxy create and assign UserSubscriptionsFragment's two presenters. getPresenterFields
 * returns one PresenterField per field, each naming the field, giving a null tag and giving the
 * presenter class. providePresenter delegates to the fragment's matching @ProvidePresenter
 * factory. bind casts the presenter that Moxy hands back and stores it in that field.
 */
package com.pelratec.experts.forecast.features.user.subscriptions

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.pelratec.experts.forecast.features.user.friends.UserFriendsUpdatePresenter

/**
 * Registers the presenter fields of UserSubscriptionsFragment: the list's and the friend updates'.
 */
class UserSubscriptionsFragmentPresentersBinder :
    PresenterBinder<UserSubscriptionsFragment>() {
    public override fun getPresenterFields(): MutableList<PresenterField<UserSubscriptionsFragment>> {
        val presenters: MutableList<PresenterField<UserSubscriptionsFragment>> =
            ArrayList(2)
        presenters.add(presenterBinder())
        presenters.add(updatePresenterBinder())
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
            // Requires a non-null fragment; the cast throws if the presenter is of any other
            // class.
            delegated!!.presenter = presenter as UserSubscriptionsPresenter
        }

        public override fun providePresenter(delegated: UserSubscriptionsFragment?): MvpPresenter<*> {
            return delegated!!.createPresenter()
        }
    }

    inner class updatePresenterBinder : PresenterField<UserSubscriptionsFragment>(
        "updatePresenter",
        null,
        UserFriendsUpdatePresenter::class.java
    )
    {
        public override fun bind(delegated: UserSubscriptionsFragment?, presenter: MvpPresenter<*>?) {
            delegated!!.updatePresenter = presenter as UserFriendsUpdatePresenter
        }

        public override fun providePresenter(delegated: UserSubscriptionsFragment?): MvpPresenter<*> =
            delegated!!.createUpdatePresenter()
    }
}
