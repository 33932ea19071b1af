/*
 * Shows the prediction feed for one event, building on the shared feed fragment. The event id and
 * a not-finished flag arrive as arguments and are read in onAttach. createPresenter then passes
 * the id to the presenter, which loads pages for that event. Shimmer placeholders are stopped when
 * predictions or the empty state arrive. The add-prediction button is shown only for events that
 * are not finished.
 */
package com.pelratec.experts.forecast.features.prediction.feed.event

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.facebook.shimmer.ShimmerFrameLayout
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.inflateLayout
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.features.event.details.EventDetailsContainerFragment
import com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonFragment
import com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonPresenter
import com.pelratec.experts.forecast.model.Prediction
import javax.inject.Inject
import toothpick.Toothpick
import toothpick.ktp.binding.module

class PredictionForEventFragment : PredictionCommonFragment() {

  /**
   * Stays null when the fragment has no arguments; if arguments exist but lack the key,
   * Bundle.getLong yields 0 instead.
   */
  private var eventId: Long? = null
  private var notFinished = false

  @Inject
  lateinit var preferencesHelper: PreferencesHelper

  @InjectPresenter
  lateinit var presenter: PredictionForEventPresenter

  override fun getBasePresenter(): BasePresenter<*> = presenter

  override fun initViews() {}

  @ProvidePresenter
  fun createPresenter(): PredictionForEventPresenter {
    // createPresenter reads eventId, so it must run after onAttach has set it; with a null id the
    // presenter's loadNextPage does nothing.
    return getOrOpenScope().getInstance(PredictionForEventPresenter::class.java)
        .apply {
          view = this@PredictionForEventFragment
          setEventId(eventId)
        }
  }

  override fun initScope() {
    // The scope binds PredictionCommonPresenter to a new PredictionForEventPresenter, then inject
    // fills the @Inject fields such as preferencesHelper.
    scope = openScope(module {
      bind(PredictionCommonPresenter::class.java).toInstance(PredictionForEventPresenter())
    })
    scope?.inject(this)
  }

  override fun releaseResources() {
    // Closes the Toothpick scope named by this fragment instance.
    Toothpick.closeScope(this)
  }

  override fun showNewPredictions(data: List<Prediction>) {
    // The placeholder is stopped and hidden before the base class renders the list, so it does not
    // sit over the loaded rows.
    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).apply {
      stopShimmer()
      hide()
    }
    super.showNewPredictions(data)
  }

  override fun refreshData() {
    // Restarts the feed from the first page instead of appending to it.
    presenter.resetPredictions()
  }

  override fun showEmptyView() {
    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).apply {
      stopShimmer()
      hide()
    }
    super.showEmptyView()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    eventId = arguments?.getLong("com.pelratec.sport.forecast.features.fr_events_in_top.udi")
    notFinished = arguments?.getBoolean("com.pelratec.sport.forecast.features.event.not.finished") ?: false
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // With no container nothing is inflated and null is returned.
    return container?.inflateLayout(R.layout.fr_event_predictions)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (notFinished) {
      showAddPredictionBtn()
      // The handler casts parentFragment, so this fragment must be hosted inside
      // EventDetailsContainerFragment.
      requireView().findViewById<AppCompatButton>(R.id.addPredictionBtn).setOnClickListener {
        (parentFragment as EventDetailsContainerFragment).showAddTab()
      }
    } else {
      requireView().findViewById<AppCompatButton>(R.id.addPredictionBtn).hide()
    }
  }

  override fun showAddPredictionBtn() {
    requireView().findViewById<AppCompatButton>(R.id.addPredictionBtn).show()
  }

  fun requestData() {
    presenter.loadNextPage()
  }

  companion object {
    fun newInstance(eventUid: Long, eventNotFinished: Boolean): PredictionForEventFragment {
      val fragment = PredictionForEventFragment()
      val args = fragment.arguments ?: Bundle()
      // These keys must match the ones read in onAttach, or the values there fall back to their
      // defaults.
      args.putLong("com.pelratec.sport.forecast.features.fr_events_in_top.udi", eventUid)
      args.putBoolean("com.pelratec.sport.forecast.features.event.not.finished", eventNotFinished)
      fragment.arguments = args
      return fragment
    }
  }
}
