/*
 * Shows the paid-predictions tab inside MixedFeedFragment and reports its item count to the parent
 * as tab index 2. initScope opens a Toothpick scope that binds the common presenter type to a new
 * PredictionPaidPresenter, then injects the fragment. createPresenter takes a
 * PredictionPaidPresenter from that scope and gives it this fragment as its view. releaseResources
 * closes the scope.
 */
package com.pelratec.experts.forecast.features.prediction.feed.mixed.paid

import android.content.Context
import android.os.Bundle
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonFragment
import com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonPresenter
import com.pelratec.experts.forecast.features.prediction.feed.mixed.MixedFeedFragment
import toothpick.Toothpick
import toothpick.ktp.binding.module

class PredictionPaidFragment : PredictionCommonFragment() {

    companion object {
        /**
         * Stores the position in the argument bundle so it survives fragment recreation; onAttach
         * reads it back.
         */
        fun newInstance(position: Int) = PredictionPaidFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                putInt(KEY_POSITION, position)
            }
        }
        private const val KEY_POSITION = "com.pelratec.experts.forecast.features.feed.paid.pos"
    }

    private var position: Int? = null

    @InjectPresenter
    lateinit var presenter: PredictionPaidPresenter

    override fun getBasePresenter(): BasePresenter<*> {
        return presenter
    }

    override fun initScope() {
        scope = (
            openScope(module {
                // Inside this scope, any request for PredictionCommonPresenter gets the paid
                // variant.
                bind(PredictionCommonPresenter::class.java).toInstance(PredictionPaidPresenter())
            }))
        scope?.inject(this)
    }

    override fun initViews() {}

    override fun releaseResources() {
        Toothpick.closeScope(this)
    }

    override fun refreshData() {
        // A refresh here only stops the owner's spinner and does not reload the list; nothing
        // happens if there is no refresh owner.
        getRefreshOwner()?.setRefreshing(false)
    }

    @ProvidePresenter
    fun createPresenter(): PredictionPaidPresenter {
        // Moxy calls this to build the presenter, and the scope is opened here if it is not open
        // yet.
        val presenter = getOrOpenScope().getInstance(PredictionPaidPresenter::class.java)
        presenter.view = this
        return presenter
    }

    override fun showItemCount(count: Int) {
        reportCountToParent(count)
    }

    /**
     * The parent must be a MixedFeedFragment, because this cast is unchecked.
     */
    private fun reportCountToParent(count: Int) {
        (parentFragment as MixedFeedFragment).updateTabCount(2, count)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getInt returns 0 when the key is missing, so position stays null only when there are no
        // arguments at all.
        position = arguments?.getInt(KEY_POSITION)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
