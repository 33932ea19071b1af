/*
 * Shows a prediction feed in a RecyclerView and acts as the PredictionFeedView for a
 * PredictionCommonPresenter that subclasses supply. The adapter is built once in onCreate from
 * five feed delegates, and onViewCreated attaches it to rvPredictions, wires infinite scrolling to
 * the presenter's loadNextPage and registers this fragment as the presenter's view. Presenter
 * callbacks then prepend, append or replace items, switch to the empty view, or drive the progress
 * and refresh indicators of the host. Subclasses provide the presenter and releaseResources, which
 * runs in onDestroy.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.inflateLayout
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.mvp.refresh.RefreshOwner
import com.pelratec.experts.forecast.commons.mvp.refresh.Refreshable
import com.pelratec.experts.forecast.commons.ui.adapter.CommonListAdapter
import com.pelratec.experts.forecast.commons.ui.listener.InfiniteScrollListener
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.prediction.feed.common.adapter.OnAuthorClickListener
import com.pelratec.experts.forecast.features.prediction.feed.common.adapter.OnFeedItemClickListener
import com.pelratec.experts.forecast.features.prediction.feed.common.adapter.PredictionFeedAdapterCommon
import com.pelratec.experts.forecast.features.prediction.feed.common.adapter.PredictionFeedAdapterFull
import com.pelratec.experts.forecast.features.prediction.feed.common.adapter.PredictionFeedAdapterPaid
import com.pelratec.experts.forecast.features.prediction.feed.common.adapter.PredictionFeedAdapterSingleLive
import com.pelratec.experts.forecast.features.prediction.feed.common.adapter.PredictionFeedAdapterUser
import com.pelratec.experts.forecast.model.Prediction
import kotlinx.android.synthetic.main.fr_prediction_feed.*

abstract class PredictionCommonFragment : PresenterFragment(), PredictionFeedView, OnAuthorClickListener, OnFeedItemClickListener, Refreshable {

    // Not assigned here; a subclass must set it before reading it, or Kotlin throws
    // UninitializedPropertyAccessException.
    protected lateinit var prefHelper: PreferencesHelper

    // Null when the host context does not implement RefreshOwner; the loading methods then skip
    // the refresh indicator.
    private var refreshOwner: RefreshOwner? = null

    // Created in onCreate, so it outlives view recreation; calls that arrive before then do
    // nothing through the safe calls.
    private var adapter: CommonListAdapter? = null

    override fun showNewPredictions(predictions: List<Prediction>) {
        adapter?.prependItems(predictions)
    }

    override fun showOldPredictions(predictions: List<Prediction>, isInfiniteList: Boolean) {
        adapter?.appendItems(predictions, isInfiniteList)
        // Reads rvPredictions from the fragment's view, so this call requires the view to be
        // created.
        rvPredictions.invalidate()
    }

    // A null predictionId does nothing; a null eventId becomes 0, so (5, null) opens details for
    // prediction 5 with event 0.
    override fun onPredictionClick(predictionId: Long?, eventId: Long?) = predictionId?.run { openPredictionDetailsScreen(this, eventId ?: 0L) } ?: Unit

    // Five delegates, each given this fragment as its click listener.
    private fun createAdapter() = CommonListAdapter(
            PredictionFeedAdapterFull(this),
            PredictionFeedAdapterCommon(this),
            PredictionFeedAdapterPaid(this),
            PredictionFeedAdapterSingleLive(this),
            PredictionFeedAdapterUser(this)
    )

    // The message is ignored; any error shows the empty view.
    override fun showError(errorMessage: String?) = showEmptyView()

    override fun showEmptyView() {
        tvEmpty.visibility = View.VISIBLE
        rvPredictions.visibility = View.GONE
        requireMainActivity().hideProgress()
    }

    override fun removeLoader() = adapter?.removeLoadingItem() ?: Unit

    // The navigator takes eventId before predictionId, the reverse of this method's parameter
    // order.
    override fun openPredictionDetailsScreen(predictionId: Long, eventId: Long) = ApplicationNavigator.openPredictionDetails(findNavController(), eventId, predictionId)

    override fun showLoading() {
        super.showLoading()
        refreshOwner?.setRefreshing(true)
    }

    override fun hideLoading() {
        super.hideLoading()
        refreshOwner?.setRefreshing(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast: a host that is not a RefreshOwner leaves the field null instead of throwing.
        refreshOwner = context as? RefreshOwner
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = createAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflateLayout(R.layout.fr_prediction_feed)
    }

    override fun onDestroy() {
        // Subclass cleanup runs before the superclass tears the fragment down.
        releaseResources()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    abstract fun releaseResources()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        rvPredictions.apply {
            setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(context)
            this@apply.layoutManager = layoutManager
            adapter = this@PredictionCommonFragment.adapter
            // Scrolling near the list end asks the presenter for the next page; the cast throws if
            // the presenter is not a PredictionCommonPresenter.
            addOnScrollListener(InfiniteScrollListener({ (getBasePresenter() as PredictionCommonPresenter).loadNextPage() }, layoutManager))
        }

        (getBasePresenter() as PredictionCommonPresenter).run {
            // Fills the presenter's lateinit view field, which is unset until this point.
            this.view = this@PredictionCommonFragment
            // After the view is recreated, predictions the presenter already holds replace what the
            // adapter shows instead of being reloaded. Only an empty presenter list triggers a fresh
            // load.
            if (predictions.isNullOrEmpty()) loadNextPage() else this@PredictionCommonFragment.adapter?.replaceItems(predictions, false)
        }
    }

    protected fun getRefreshOwner() = refreshOwner

}
