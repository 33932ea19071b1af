/*
 * Shows one user's predictions. When nested in MixedFeedFragment, it reports its count there as
 * tab 0. The user id from newInstance is read in onAttach before super.onAttach runs, and
 * createPresenter passes it to the presenter. initScope binds the common presenter type to a new
 * PredictionOfUserPresenter and injects the fragment, which also fills cartExtension.
 * releaseResources closes the scope.
 */
package com.pelratec.experts.forecast.features.prediction.feed.user

import android.content.Context
import android.os.Bundle
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonFragment
import com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonPresenter
import com.pelratec.experts.forecast.features.prediction.feed.mixed.MixedFeedFragment
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension
import javax.inject.Inject
import toothpick.Toothpick
import toothpick.ktp.binding.module

/**
 * Fragment to represent user's predictions
 */
class PredictionOfUserFragment : PredictionCommonFragment() {

    @InjectPresenter
    lateinit var presenter: PredictionOfUserPresenter

    @Inject
    lateinit var cartExtension: CartInteractionExtension

    private var userId: Long? = null

    override fun initViews() {}

    override fun initScope() {
        scope = (
            openScope(module {
                // Inside this scope, any request for PredictionCommonPresenter gets the user-feed
                // variant.
                bind(PredictionCommonPresenter::class.java).toInstance(PredictionOfUserPresenter())
            }))
        scope?.inject(this)
    }

    override fun getBasePresenter(): BasePresenter<*> {
        return presenter
    }

    override fun releaseResources() {
        Toothpick.closeScope(this)
    }

    /**
     * Refreshing does nothing here, not even stopping a refresh indicator.
     */
    override fun refreshData() {}

    override fun showItemCount(count: Int) {
        reportCountToParent(count)
    }

    fun onUsernameChanged(userId: Long, username: String) {
    }

    @ProvidePresenter
    fun createPresenter(): PredictionOfUserPresenter {
        // The presenter comes from the fragment's scope, which is opened here if it is not open
        // yet.
        val presenter = getOrOpenScope().getInstance(PredictionOfUserPresenter::class.java)
        presenter.view = this
        // The presenter gets null when the arguments held no positive id.
        presenter.setUserId(userId)
        return presenter
    }

    override fun onAttach(context: Context) {
        // getLong returns 0 for a missing key and takeIf drops non-positive ids, so
        // newInstance(42) gives 42 while newInstance(0) leaves userId null. This runs before
        // super.onAttach, so the id is already set while the base attach logic runs.
        arguments?.getLong(KEY_USER_ID)?.takeIf { it > 0 }?.let { userId = it }
        super.onAttach(context)
    }

    private fun reportCountToParent(count: Int) {
        // The count is reported only when nested in MixedFeedFragment; in any other parent it is
        // dropped.
        if (parentFragment is MixedFeedFragment) {
            (parentFragment as MixedFeedFragment).updateTabCount(0, count)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * This is the argument key that onAttach reads back.
         */
        private const val KEY_USER_ID = "com.pelratec.sport.forecast.features.account.user.id.feed"

        /**
         * A new fragment has no arguments yet, so the id goes into a fresh Bundle.
         */
        fun newInstance(userId: Long) = PredictionOfUserFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                putLong(KEY_USER_ID, userId)
            }
        }
    }

}
