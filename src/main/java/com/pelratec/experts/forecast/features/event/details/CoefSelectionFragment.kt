/*
 * Shows the betting coefficients of one event and turns a tap on a coefficient into a coupon
 * entry. onResume reads the event from the arguments and getBetsInLine passes its ids to the
 * presenter. showCoefList then builds either a grouped prematch grid or, while the event is in
 * progress, a flat live grid plus a refresh timer. Both adapters report taps into the observable
 * selectedBet, whose handler adds a new choice to the coupon or, on deselection, saves the old
 * coefficient. The coupon lives in the injected PreferencesHelper, and the coupon button is shown
 * only while it is not empty.
 */
package com.pelratec.experts.forecast.features.event.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.letIfAllNonNull2
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.extensions.viewLazy
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.prediction.create.CouponDataHolder
import com.pelratec.experts.forecast.features.prediction.create.bet.adapter.BetBtnListener
import com.pelratec.experts.forecast.features.prediction.create.bet.adapter.BetGroupAdapter
import com.pelratec.experts.forecast.features.prediction.create.bet.adapter.CoefInLiveAdapter
import com.pelratec.experts.forecast.features.prediction.create.bet.adapter.CoefViewType
import com.pelratec.experts.forecast.features.prediction.create.bet.adapter.OnBetSelectedListener
import com.pelratec.experts.forecast.features.prediction.create.bet.fragment.CommonBetsFragment
import com.pelratec.experts.forecast.model.BetGroup
import com.pelratec.experts.forecast.model.CoefCoefItem
import com.pelratec.experts.forecast.model.Event
import com.pelratec.experts.forecast.model.EventStatus
import com.pelratec.experts.forecast.model.LineCoef
import kotlinx.android.synthetic.main.fr_select_coef.*
import java.util.TimerTask
import javax.inject.Inject
import kotlin.properties.Delegates

/**
 * Страница для выбора коэффициентов
 *
 */
class CoefSelectionFragment constructor() : CommonBetsFragment() {

    private var liveRecycler: RecyclerView? = null
    /**
     * The handler runs only when the pair really changes, compared by Pair equality, so tapping
     * the same coefficient at the same position again does nothing. Setting null saves the old
     * coefficient through saveSelectedBet, and setting a new pair passes it to resetBetSelection.
     */
    private var selectedBet: Pair<LineCoef, Int>? by Delegates.observable(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            if (newValue == null) {
                oldValue?.first?.let { saveSelectedBet(it) }
            } else {
                resetBetSelection(newValue.first)
            }
        }
    }

    companion object {
        /**
         * The event is stored under the same key that onResume reads back, and any arguments
         * already present are kept.
         */
        fun newInstance(event: Event): CoefSelectionFragment {
            return CoefSelectionFragment().apply {
                arguments = (arguments ?: Bundle()).apply {
                    putParcelable("com.pelratec.sport.forecast.features.fr_events_in_top", event)
                }
            }
        }
    }

    /**
     * When the presenter refuses another item, the user gets a toast and addToCoupon stops before
     * building a coupon item.
     */
    private fun checkBetLimit(): Boolean {
        if (!presenter.canAddItem()) {
            showToast(getString(R.string.add_frcst_makeforecast_err_limit))
            return false
        }
        return true
    }

    /**
     * The list is bound on first access, so its layout manager is set up once, and that first
     * access must come after the view has been created.
     */
    private val betsExpandableList: RecyclerView by viewLazy {
        rvBets.apply {
            layoutManager = GridLayoutManager(
                context,
                6
            ).apply {
                // view type 2 takes the whole row, the rest take half of it
                this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (adapter?.getItemViewType(position) == 2) {
                            6
                        } else {
                            3
                        }
                    }
                }
            }
        }
    }

    @Inject
    lateinit var prefHelper: PreferencesHelper
    private var event: Event? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before any view callback, so prefHelper is ready when onResume and the
        // list code use it.
        getOrOpenScope().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fr_select_coef, container, false)
    }

    override fun initViews() {
        clearMainActivityState()
    }

    override fun showLoading() {
        super.showLoading()
        // In live mode the change is posted through runOnUiThread, and the safe call covers the
        // time before setupLiveList has assigned liveRecycler.
        if (isLiveMode) {
            requireActivity().runOnUiThread {
                liveRecycler?.hide()
            }
        } else {
            betsExpandableList.hide()
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        if (isLiveMode) {
            requireActivity().runOnUiThread {
                liveRecycler?.show()
            }
        } else {
            betsExpandableList.show()
        }

    }

    /**
     * Показывает коэффициенты игры на выбор
     *
     */
    override fun showCoefList(coefs: List<LineCoef>) {
        // The coupon button is brought in line with the stored coupon before any list is drawn.
        updateCouponButton(prefHelper)

        if (isLiveMode) {
            showLiveCoefs(coefs)
            // Each live result starts the refresh timer again, while prematch coefficients are
            // loaded once per resume.
            startRefreshTimer()
        } else {
            showPrematchCoefs(coefs)
        }
    }

    override fun showPrematchCoefs(coefs: List<LineCoef>) {
        betsExpandableList.show()
        // Every call builds a fresh adapter, so no state from the earlier list is carried over.
        betsExpandableList.adapter = createBetAdapter(buildBetGroups(coefs))
        betsExpandableList.invalidate()
    }

    override fun showLiveCoefs(coefs: List<LineCoef>) {
        liveRecycler?.show()
        betsExpandableList.hide()
        ivRefresh.hide()

        // The current selection is passed in so the rebuilt live list can mark it. After that the
        // list scrolls to the first selected coefficient, but only when its index is above 0: an
        // index of -1 means none was found, and index 0 is already visible.
        val list = buildViewTypeList(coefs, selectedBet)
        setupLiveList(list)
        requireActivity().runOnUiThread {
            liveRecycler?.invalidate()
            list.indexOfFirst { (it as? CoefCoefItem)?.coef?.selected == true }.takeIf { it > 0 }
                ?.let {
                    liveRecycler?.scrollToPosition(it)
                }
        }


    }

    private fun setupLiveList(data: List<CoefViewType>) {
        // A new layout manager and adapter are attached on every live refresh. Name rows fill the
        // whole row (6 of 6 spans), small cells take a third (2) and all other cells take half
        // (3).
        liveRecycler =
            rvLiveBets
                .apply {
                    layoutManager = GridLayoutManager(
                        context,
                        6
                    ).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                return when (adapter?.getItemViewType(position)) {
                                    CoefViewType.CoefItemType.COEF_NAME.value -> 6
                                    CoefViewType.CoefItemType.COEF_CELL_SMALL.value -> 2
                                    else -> 3
                                }
                            }
                        }
                    }
                    adapter = createLiveAdapter(data)
                }
    }

    /**
     * Нажатие на кнопку коэффициента
     *
     */
    override fun processCoefBtnClick(
        coef: LineCoef,
        position: Int
    ) {

        // Before the tapped coefficient is added, the stored coupon is reset and cleared, so the
        // coupon keeps only the choice made on this screen. Sport and championship are then stored
        // with empty names.
        prefHelper.coupon?.reset()
        prefHelper.clearCoupon()

        event?.sid?.let { prefHelper.setCouponSport(it, "") }
        event?.cid?.let { prefHelper.setCouponChampionship(it, "") }
        event?.let {
            selectedBet = Pair(coef, position)
            addToCoupon(it, coef)
        }
    }

    private fun addToCoupon(it: Event, coef: LineCoef) {
        if (checkBetLimit()) {
            // The quantity is always 1 for items built here.
            val couponItem = buildCouponItem(
                1, it, coef
            )
            // The item is added and the button shown only when updateCouponItem returns false.
            if (canAddToCoupon(couponItem)) {
                btnCoupon.show()
                prefHelper.addCouponItem(couponItem)
            }
        }
    }

    private fun buildCouponItem(
        lid: Int?,
        event: Event,
        coef: LineCoef
    ): CouponDataHolder.CouponItem = with(prefHelper) {
        (coupon ?: CouponDataHolder.INSTANCE).run {
            currentItem.also { coupon ->
                lid?.let { id ->
                    coupon.quantity = id
                }
                coupon.itemId = event.sid
                coupon.startTime = event.cid
                coupon.endTime = event.id
                coupon.selection = event.sideName1
                coupon.outcome = event.sideName2
                coupon.lineCoef = coef
            }
        }
    }

    private fun canAddToCoupon(item: CouponDataHolder.CouponItem): Boolean {
        return !presenter.updateCouponItem(item)
    }

    private fun saveSelectedBet(
        bet: LineCoef
    ) {
        prefHelper.run {
            // On deselection the previous coefficient is saved with addCouponCoef, and the button
            // is refreshed to match.
            addCouponCoef(bet)
            updateCouponButton(this)
        }

    }

    private fun updateCouponButton(helper: PreferencesHelper) {
        btnCoupon.run {
            if (helper.isCouponEmpty) {
                hide()
            } else {
                show()
            }
        }

    }

    /**
     * The sport and championship names are reset to empty before the coefficient is added, so this
     * path goes through the same limit and update checks as a tap.
     */
    private fun resetBetSelection(
        coef: LineCoef
    ) {
        prefHelper.apply {
            event?.sid?.let { setCouponSport(it, "") }
            event?.cid?.let { setCouponChampionship(it, "") }

        }
        event?.let { addToCoupon(it, coef) }
    }

    private fun createBetAdapter(bets: MutableList<BetGroup>): BetGroupAdapter {
        // On selection, the adapter gets the new pair together with the previous one (or the new
        // pair again when there was none), and then selectedBet is updated. On deselection,
        // selectedBet is cleared first so its handler saves the old coefficient, and then the
        // adapter is told there is no previous selection.
        return BetGroupAdapter(bets, R.layout.li_pick_a_coef,
            object : OnBetSelectedListener {
                override fun onBetSelected(bet: LineCoef, position: Int) {
                    val selectedItem = Pair(bet, position)
                    if (bet.selected) {
                        (betsExpandableList.adapter as BetGroupAdapter).updateSelectedBet(
                            selectedItem,
                            selectedBet ?: selectedItem
                        )
                        selectedBet = Pair(bet, position)
                    } else {
                        selectedBet = null
                        (betsExpandableList.adapter as BetGroupAdapter).updateSelectedBet(
                            selectedItem, null
                        )
                    }

                }
            })
    }

    protected fun createLiveAdapter(items: List<CoefViewType>): CoefInLiveAdapter {
        return CoefInLiveAdapter(items, object :
            BetBtnListener {
            // Live taps only update selectedBet, and all coupon work happens in its change
            // handler.
            override fun onBetClick(item: LineCoef, position: Int) {
                if (item.selected) {
                    selectedBet = Pair(item, position)
                } else {
                    selectedBet = null
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The event and the button listener are set up again on every resume, so bets are reloaded
        // each time the fragment comes back.
        event = (arguments?.get(
            "com.pelratec.sport.forecast.features.fr_events_in_top"
        ) as Event?)
        btnCoupon.setOnClickListener {
            openEventDetails()
        }
        getBetsInLine()
    }

    override fun onPause() {
        super.onPause()
        // The adapter and layout manager are detached here, and the next live list creates new
        // ones in setupLiveList.
        liveRecycler?.adapter = null
        liveRecycler?.layoutManager = null
    }

    private fun openEventDetails() {
        prefHelper.setCouponMode()
        val controller = findNavController()
        ApplicationNavigator.navigateFromEvent(controller, event?.id)
    }

    /**
     * When scheduled on a java.util.Timer this runs on the timer's thread, which is why the live
     * view changes above are posted to the UI thread.
     */
    override fun createRefreshTask(): TimerTask = object : TimerTask() {
        override fun run() {
            getBetsInLine()
        }
    }

    /**
     * A missing event or any status other than IN_PROGRESS counts as prematch.
     */
    override val isLiveMode: Boolean get() = event?.eventStatus == EventStatus.IN_PROGRESS

    /**
     * Nothing is requested unless the event, its sid and its cid are all present.
     */
    private fun getBetsInLine() {
        event?.let {
            letIfAllNonNull2(
                it.sid,
                it.cid
            ) { sId, cId ->

                presenter.loadBets(
                    sId, cId, it.id
                )
            }
        }
    }

    override fun setupCloseListener() {
        // Despite the name, this wires the refresh icon to reload the bets.
        ivRefresh?.setOnClickListener {
            getBetsInLine()
        }
    }

    override fun getBasePresenter(): BasePresenter<*> =
        presenter

    /**
     * This goes through the same change handler, so marking a bet also adds it to the coupon.
     */
    override fun markSelectedBet(coef: LineCoef, position: Int) {
        selectedBet = Pair(coef, position)
    }

    // fr_select_coef has no empty-state view, so there is nothing to toggle here.
    override fun showEmptyView() {}

    override fun hideEmptyView() {}

}
