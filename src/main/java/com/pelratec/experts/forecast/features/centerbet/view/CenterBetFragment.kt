/*
 * Shows the sports list, the day strip and the championship list, and passes the user's choices to
 * CenterBetPresenter. onViewCreated sets up the three RecyclerViews, the live button and the
 * future switch, then loadEvents asks the presenter for data. The presenter answers through the
 * CenterBetView callbacks, which install fresh adapters and switch the loading and empty-state
 * views. Choices are stored on the presenter (sportId, selectedDay, champId, expId, live), while
 * the current day and sport are read back from the adapters. getRequestType combines the day, the
 * future switch and the live flag into the request type.
 */
package com.pelratec.experts.forecast.features.centerbet.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.Snackbar
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.makeInvisible
import com.pelratec.experts.forecast.commons.extensions.openApplicationScope
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator.Companion.openEvent
import com.pelratec.experts.forecast.data.api.model.CBRequestType
import com.pelratec.experts.forecast.features.centerbet.adapter.ChampGroupAdapter
import com.pelratec.experts.forecast.features.centerbet.adapter.DayAdapterCBet
import com.pelratec.experts.forecast.features.centerbet.adapter.OnChampExpandClickListener
import com.pelratec.experts.forecast.features.centerbet.adapter.OnDaySelectedListener
import com.pelratec.experts.forecast.features.centerbet.adapter.OnEventSelectedListener
import com.pelratec.experts.forecast.features.centerbet.adapter.OnSportSelectedListener
import com.pelratec.experts.forecast.features.centerbet.adapter.SportAdapterCBet
import com.pelratec.experts.forecast.features.centerbet.pp.CenterBetPresenter
import com.pelratec.experts.forecast.model.CBChampGroup
import com.pelratec.experts.forecast.model.CBDays
import com.pelratec.experts.forecast.model.DayItem
import com.pelratec.experts.forecast.model.SportItem
import kotlinx.android.synthetic.main.fr_centerbet.*
import pl.bclogic.pulsator4droid.library.PulsatorLayout

/**
 * Center bet fragment
 *
 */

class CenterBetFragment : PresenterFragment(), CenterBetView, OnSportSelectedListener,
    OnDaySelectedListener,
    OnEventSelectedListener, OnChampExpandClickListener {

    /**
     * Inject mvp presenter
     *
     */
    @InjectPresenter
    lateinit var presenter: CenterBetPresenter

    /**
     * Supplies the instance that the presenter binder's providePresenter returns. The presenter
     * comes from getOrOpenScope and gets this fragment as its view before it is handed back.
     */
    @ProvidePresenter
    fun createPresenter(): CenterBetPresenter {
        val centerBetPresenter: CenterBetPresenter =
            getOrOpenScope().getInstance(CenterBetPresenter::class.java)
        centerBetPresenter.view = this
        return centerBetPresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fr_centerbet, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The main content stays invisible until showChamps first makes it visible.
        cb_main_content_view.makeInvisible()
        super.onViewCreated(view, savedInstanceState)
        // Points the presenter at this fragment each time the view is created, not only when
        // createPresenter runs.
        presenter.view = this
        openApplicationScope().inject(this)

        // The sport and day lists get no adapter here, so getSelectedSportId and getSelectedDay
        // return their fallbacks until showSports and showDaysAndLives install adapters.
        setupSportList()
        setupDayList()
        setupChampList()
        setupLiveButton()
        setupLiveSwitch()

        //load sport data
        if (isAdded) {
            loadEvents()
        }
    }

    // ------------------------------------ PRIVATE -----------------------------------------------
    /** reset live filter**/
    private fun resetLiveFilter() {
        // Clears both the presenter flag and the button's selected state, so the two stay in
        // agreement.
        presenter.live = false
        cb_live_button.isSelected = false
    }

    /** defines request type for the selected day: all, future or live;*/
    private fun getRequestType(day: CBDays): CBRequestType {
        // Any day other than TODAY forces ALL and also turns the live filter off. For TODAY the
        // future switch wins over live: switch checked with live true gives FUTURE, switch off
        // with live true gives LIVE, and both off gives ALL.
        return if (isNotToday(day)) {
            resetLiveFilter()
            CBRequestType.ALL
        } else {
            when {
                cb_future_switch.isChecked -> CBRequestType.FUTURE
                presenter.live -> CBRequestType.LIVE
                else -> CBRequestType.ALL
            }
        }
    }

    /**
     * Reads the day from the day adapter, and falls back to TODAY while cb_days_list has no
     * DayAdapterCBet yet.
     */
    private fun getSelectedDay(): CBDays {
        return when (val adapter = cb_days_list.adapter) {
            is DayAdapterCBet -> {
                adapter.getSelectedDay()
            }
            else -> {
                CBDays.TODAY
            }
        }
    }

    /**
     * Returns the selected sport's id, or 1 when no SportAdapterCBet is installed or no sport is
     * selected.
     */
    private fun getSelectedSportId(): Int {
        return when (val adapter = cb_sports_list.adapter) {
            is SportAdapterCBet -> adapter.selectedSport?.id ?: 1
            else -> 1
        }
    }

    private fun createChampAdapter(champs: List<CBChampGroup>): ChampGroupAdapter {
        // The fragment acts as both the event-click listener and the expand listener of every new
        // adapter.
        return ChampGroupAdapter(champs, R.layout.li_cb_event, this, this)
    }

    private fun createDayAdapter(days: List<DayItem>): DayAdapterCBet {
        return DayAdapterCBet(days, requireContext(), this)
    }

    private fun createSportAdapter(sports: List<SportItem>): SportAdapterCBet {
        return SportAdapterCBet(sports, this)
    }

    private fun isNotToday(day: CBDays) = day != CBDays.TODAY

    private fun loadEvents() {
        // Uses the sport and day stored on the presenter, falling back to 1 and
        // presenter.initialDay, and passes the stored champId along so that championship is
        // requested again.
        val sportId = presenter.sportId ?: 1
        val day = presenter.selectedDay ?: presenter.initialDay
        presenter.loadCBetData(sportId, day, getRequestType(day), presenter.champId)
    }

    private fun showLives(amount: Int?) {
        // A null amount leaves the counter text unchanged.
        amount?.let {
            cb_lives_count.text = it.toString()
        }
    }

    private fun setupLiveSwitch() {
        // Checking the switch asks for future events of the current sport. Unchecking reloads the
        // selected day; getRequestType then sees the switch off and, on TODAY, gives LIVE if the
        // live flag is set and ALL otherwise.
        cb_future_switch?.setOnCheckedChangeListener { _, isChecked ->
            val sportId = getSelectedSportId()
            if (isChecked) {
                presenter.retrieveFutureSportCBet(sportId)
            } else {
                val day = getSelectedDay()
                presenter.retrieveCBetData(sportId, day, getRequestType(day))
            }
        }
    }

    private fun setupChampList() {
        cb_champs_list?.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context)
            clearOnScrollListeners()
            // Starts with an empty adapter, so the list has one before the first showChamps
            // replaces it.
            adapter = createChampAdapter(emptyList())
        }
    }

    private fun setupDayList() {
        cb_days_list?.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            clearOnScrollListeners()
        }
    }

    private fun setupLiveButton() {
        // The cast requires cb_live_pulsator in fr_centerbet to be a PulsatorLayout. The pulse is
        // started only if it is not already running.
        val pV = cb_live_pulsator as PulsatorLayout
        val btn = cb_live_button
        if (!pV.isStarted()) {
            pV.start()
        }

        // The button takes its selected state from presenter.live, so the filter shows correctly
        // after the view is rebuilt.
        btn.isSelected = presenter.live
        btn.setOnClickListener {
            // Removing the adapter empties the champ list at once, before the new data arrives.
            cb_champs_list.adapter = null
            it.isSelected = !it.isSelected
            presenter.live = it.isSelected
            if (it.isSelected) {
                val sportId = getSelectedSportId()
                presenter.retrieveLiveSportCBet(sportId)
            } else {
                val day = getSelectedDay()
                val sportId = getSelectedSportId()
                // presenter.live has just been set false, so getRequestType gives FUTURE if the
                // switch is checked and ALL otherwise.
                presenter.retrieveCBetData(sportId, day, getRequestType(day))
            }
        }
    }

    private fun setupSportList() {
        cb_sports_list?.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            clearOnScrollListeners()
        }
        // After a fling, the snap helper settles the horizontal sport strip with an item snapped
        // into place.
        LinearSnapHelper().attachToRecyclerView(cb_sports_list)
    }

    override fun showChamps(champs: List<CBChampGroup>, champToShow: Int) {
        cb_no_champs_view.hide()
        if (cb_main_content_view.isVisible.not()) {
            cb_main_content_view.show()
        }
        // A negative champToShow, such as -1, becomes 0, so the first group is scrolled to and
        // expanded.
        val chId = if (champToShow < 0) 0 else champToShow
        cb_champs_list.apply {
            // A new adapter is built for every result instead of updating the old one.
            adapter = createChampAdapter(champs)
            invalidate()
        }
        // Scrolls to the chosen group, then expands it through toggleGroup on the adapter just
        // installed.
        cb_champs_list.smoothScrollToPosition(chId)
        (cb_champs_list.adapter as ChampGroupAdapter).toggleGroup(chId)
    }

    override fun showError(errorMessage: String?) {
        // Falls back to the app_err_fatal text when errorMessage is null.
        Snackbar.make(
            cb_main_content_view, errorMessage ?: requireActivity().getString(R.string.app_err_fatal),
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun onDaySelected(day: CBDays) {
        //save selected day
        presenter.selectedDay = day
        //reset expanded champ id
        presenter.expId = -1
        // Clearing champId and expId means the next loads start with no championship expanded, not
        // the one from the previous day.
        presenter.champId = null
        cb_champs_list.adapter = null
        // The request uses the newly chosen day directly, while the sport is still read from the
        // sport adapter.
        getSelectedSportId().apply {
            presenter.retrieveCBetData(this, day, getRequestType(day))
        }
    }

    override fun hideLoading() {
        // Shows the list again and stops the shimmer, then lets the base class finish its own
        // hiding.
        cb_champs_list.show()
        cb_shimmer_view.apply {
            stopShimmer()
            hide()
        }
        super.hideLoading()
    }

    override fun onSportSelected(sid: Int) {
        // The day is read before the sport changes. expId and champId are reset the same way as in
        // onDaySelected.
        val day = getSelectedDay()
        //save sport id
        presenter.sportId = sid
        //reset expanded champ id
        presenter.expId = -1
        presenter.champId = null

        //clear current champ list
        cb_champs_list.adapter = null

        presenter.retrieveCBetData(sid, day, getRequestType(day))
    }

    override fun showDaysAndLives(days: List<DayItem>, lives: Int?) {
        cb_days_list.apply {
            adapter = createDayAdapter(days)
            invalidate()
        }
        showLives(lives)
        // When no day is selected, firstOrNull gives 0, which is not a DayItem, so indexOf returns
        // -1 and the strip scrolls to its start.
        cb_days_list.smoothScrollToPosition(
            days.indexOf(
                days.firstOrNull { it.selected } ?: 0
            ).coerceAtLeast(0)
        )
    }

    override fun initViews() {
        requireMainActivity().showCenterBetToolbar()
    }

    override fun showNoEventsMsg() {
        Snackbar.make(cb_main_content_view, getString(R.string.app_no_events_msg), Snackbar.LENGTH_LONG).show()
    }

    override fun showLoading() {
        // The list stays hidden and the shimmer placeholder runs until hideLoading reverses both.
        cb_champs_list.makeInvisible()
        cb_shimmer_view.apply {
            show()
            startShimmer()
        }
    }

    /**
     * Gives PresenterFragment the injected presenter as its base presenter.
     */
    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun onChampExpandClick(cid: Long, expandedId: Int) {
        // Stores the championship and its expanded position on the presenter, so loadEvents can
        // request them again. The request uses the current day and live flag.
        presenter.champId = cid
        presenter.expId = expandedId
        presenter.retrieveEventsByChamp(cid, getSelectedDay(), presenter.live, expandedId)
    }

    override fun onEventSelected(eventId: Long) {
        findNavController().openEvent(eventId)
    }

    override fun setUpcomingEventsBarVisibility(day: CBDays) {
        // The upcoming-events bar is shown only for TODAY.
        if (day == CBDays.TODAY) cb_upcoming_events_bar.show() else cb_upcoming_events_bar.hide()
    }

    override fun showSports(sports: List<SportItem>) {
        cb_sports_list.apply {
            adapter = createSportAdapter(sports)
            invalidate()
        }

        // When no sport is marked selected, firstOrNull gives null, indexOf returns -1, and the
        // list does not scroll.
        val index = sports.indexOf(sports.firstOrNull { it.selected == true })
        if (index != -1) {
            cb_sports_list.smoothScrollToPosition(index)
        }
    }

    override fun showNoChampsMsg() {
        // Only shows the empty view; showChamps is what hides it again.
        cb_no_champs_view.show()
    }
}
