/*
 * Shows the friends' predictions page of the mixed feed. initScope opens a Toothpick scope that
 * binds a new PredictionFriendPresenter. Moxy then calls providePresenter, which takes the
 * presenter from that scope, attaches this view and restores the cached list. Item totals are
 * forwarded to the parent MixedFeedFragment as tab 1. onDetach empties the cached list, so a later
 * restore starts empty.
 */
package com.pelratec.experts.forecast.features.prediction.feed.mixed.friend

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

class PredictionFriendFragment : PredictionCommonFragment() {

    companion object {
        private const val POSITION_KEY = "com.pelratec.experts.forecast.features.feed.friend.pos"

        fun newInstance(position: Int) = PredictionFriendFragment().apply {
            arguments = arguments ?: Bundle()
            val args = arguments as Bundle
            args.putInt(POSITION_KEY, position)
        }
    }

    /**
     * This is filled from the arguments in onAttach.
     */
    private var position: Int? = null
    @InjectPresenter
    lateinit var presenter: PredictionFriendPresenter

    @ProvidePresenter
    fun providePresenter(): PredictionFriendPresenter {
        // The view must be set before restorePredictions, because that method calls
        // view.showItemCount.
        return getOrOpenScope().getInstance(PredictionFriendPresenter::class.java).apply {
            this.view = this@PredictionFriendFragment
            restorePredictions()
        }
    }

    override fun getBasePresenter(): BasePresenter<*>? {
        return presenter
    }

    override fun refreshData() {
        // Refreshing only stops the spinner; it does not reload the list.
        getRefreshOwner()?.setRefreshing(false)
    }

    override fun initViews() {
    }

    override fun initScope() {
        scope = (openScope(module {
            // A new presenter instance is bound each time the scope is opened.
            bind(PredictionCommonPresenter::class.java).toInstance(PredictionFriendPresenter())
        }))
        scope?.inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getInt returns 0 when the key is missing, so position is null only when there are no
        // arguments.
        position = arguments?.getInt(POSITION_KEY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun releaseResources() {
        Toothpick.closeScope(this)
    }

    override fun onDetach() {
        super.onDetach()
        // This clears the persisted friend list, not only the presenter's memory.
        presenter.clearPredictions()
    }

    override fun showItemCount(count: Int) {
        updateParentCount(count)
    }

    private fun updateParentCount(totalCount: Int) {
        // The cast throws if this page is not hosted by MixedFeedFragment. Index 1 matches the
        // friends position in the adapter.
        val fragment = parentFragment as MixedFeedFragment
        fragment.updateTabCount(1, totalCount)
    }
}
