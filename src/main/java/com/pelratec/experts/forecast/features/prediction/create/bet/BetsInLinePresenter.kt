/*
 * Loads the betting coefficients for the event chosen in the stored coupon and keeps the coupon's
 * items in line with them. selectedItem and couponItems read the coupon from PreferencesHelper on
 * every access. Changes go back through its save, replace and add calls. loadBets fetches on the
 * io scheduler, compares the results with the previous load, updates matching coupon items, caches
 * the list and shows it. The other methods answer checks made before adding a bet: the limit of
 * three items, a shared quantity and whether the event is already present.
 */
package com.pelratec.experts.forecast.features.prediction.create.bet

import com.pelratec.experts.forecast.commons.extensions.letIfAllNonNull3
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.features.prediction.create.CouponDataHolder
import com.pelratec.experts.forecast.manager.PredictionManager
import com.pelratec.experts.forecast.model.LineCoef
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class BetsInLinePresenter : BasePresenter<CoefsInLineView>() {

    @Inject
    internal lateinit var manager: PredictionManager

    @Inject
    internal lateinit var preferencesHelper: PreferencesHelper

    internal lateinit var view: CoefsInLineView

    /**
     * The last non-empty result, used by updateCoefMoves as the baseline; null until the first
     * successful load.
     */
    private var cachedCoefs: List<LineCoef>? = null
    private val selectedItem: CouponDataHolder.CouponItem?
        get() {
            val couponHolder = preferencesHelper.coupon
            return couponHolder?.currentItem
        }
    private val couponItems: MutableList<CouponDataHolder.CouponItem>?
        get() {
            val couponHolder = preferencesHelper.coupon
            return couponHolder?.items
        }

    private fun addItemToCoupon() {
        // Does nothing when there is no current item or the coupon has no item list.
        val item = selectedItem
        if (item != null) {
            val items = couponItems
            items?.add(item)
        }
    }

    private fun applyCoefsToCoupon(result: List<LineCoef>, eventId: Long) {
        val couponHolder = preferencesHelper.coupon
        if (couponHolder != null) {
            val items = couponHolder.items
            if (items != null) {
                for (cp in items) {
                    for (c in result) {
                        // An item matches when its endTime equals the loaded event id and its coef
                        // has the same title and id; only the first matching coef is applied to
                        // each item.
                        if (cp.endTime == eventId && cp.lineCoef?.title == c.title && cp.lineCoef?.id == c.id) {
                            cp.lineCoef?.coef = c.coef
                            view.markSelectedBet(c, -1)
                            break
                        }
                    }
                }
            }
            // Saved even when nothing matched or the item list is null.
            preferencesHelper.saveCoupon(couponHolder)
        }
    }

    private val maxItems = 3

    fun loadBetsForSelectedItem() {
        val item = selectedItem
        // The current item's itemId, startTime and endTime are passed as the sport, championship
        // and event ids.
        letIfAllNonNull3(item?.itemId, item?.startTime, item?.endTime) { sportId, champId, eventId ->
            loadBets(sportId, champId, eventId)
        }
    }

    fun loadBets(sportId: Int, champId: Long, eventId: Long) {
        val coefsDisposable = manager.getBetsInLine(sportId, champId, eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoading() }
                .doOnSubscribe {
                    view.hideEmptyView()
                    view.showLoading()
                }.subscribe(
                        { result ->
                            if (result == null || result.isEmpty()) {
                                view.showEmptyView()
                            } else {
                                preferencesHelper.setCouponCoefs(result)
                                // Must run before cachedCoefs is replaced, since it compares
                                // against the previous list.
                                updateCoefMoves(result)
                                applyCoefsToCoupon(result, eventId)
                                cachedCoefs = result
                                view.showCoefList(result)
                            }
                        },
                        {
                            view.showError()
                            view.showEmptyView()
                        }
                )
        // Registered in getDisposables so the request is tracked with the presenter's other
        // subscriptions.
        getDisposables.add(coefsDisposable)
    }

    fun containsEvent(eventId: Long? = null): Boolean {
        val couponHolder = preferencesHelper.coupon
        if (couponHolder != null) {
            val items = couponHolder.items
            if (items != null) {
                val id = eventId ?: couponHolder.currentItem?.endTime
                // Returns true when no item has this endTime, and false when one does or the
                // coupon or its items are null; a null eventId uses the current item's endTime.
                return !items.any {it.endTime == id }
            }
        }
        return false
    }

    // Marks each coefficient as fallen (-1), risen (1) or unchanged (0) against the previous load
    private fun updateCoefMoves(result: List<LineCoef>) {
        for (c in result) {
            // A coef missing from the previous load, or any coef before the first load, counts as
            // unchanged; for example 1.80 before and 1.95 now gives 1.
            val oldCoef = cachedCoefs?.firstOrNull {it.id == c.id}?.coef ?: c.coef
            val newCoef = c.coef
            c.coefMove = if (oldCoef > newCoef) -1 else if (oldCoef < newCoef) 1 else 0
        }
    }

    /**
     * Replaces the coef at the index of the first item with the same endTime, and still returns
     * true when that item has no lineCoef to write.
     */
    fun updateCouponItem(cp: CouponDataHolder.CouponItem? = null): Boolean {
        val item = cp ?: selectedItem
        val items = couponItems
        if (items != null) {
            for (i in items.indices) {
                val item1 = items.get(i)
                if (item1.endTime == item?.endTime) {
                    item?.lineCoef?.let { preferencesHelper.replaceCouponCoef(i, it) }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Like updateCouponItem but writes the given coef at the index of the current item's event.
     */
    fun replaceCoefInCoupon(coef: LineCoef): Boolean {
        val eventId = selectedItem?.endTime
        val items = couponItems
        if (items != null) {
            for (i in items.indices) {
                if (items.get(i).endTime == eventId) {
                    preferencesHelper.replaceCouponCoef(i, coef)
                    return true
                }
            }
        }
        return false
    }

    fun addCoefToCoupon(item: LineCoef) {
        // The coef is stored first, then the current item is appended, and only then does the view
        // move to the cart.
        preferencesHelper.addCouponCoef(item)
        addItemToCoupon()
        view.goToCart()
    }

    fun canAddItem(): Boolean {
        // With maxItems 3, sizes 0 to 2 allow adding and 3 does not; a missing list counts as 0.
        return (couponItems?.size ?: 0) < maxItems
    }

    fun allItemsShareGroup(): Boolean {
        val selected = selectedItem

        val listLambda = couponItems ?: mutableListOf()
        // An empty coupon passes; with no current item, every item must have a null quantity.
        return listLambda.all { it.quantity == selected?.quantity }
    }

    fun hasSelectedCoefId(): Boolean {
        val couponHolder = preferencesHelper.coupon
        return couponHolder?.currentItem?.lineCoef?.id != null
    }

    fun clearEmptySelection() {
        val couponHolder = preferencesHelper.coupon
        val selected = couponHolder?.currentItem?.takeIf { couponHolder != null }?.lineCoef
        // Resets the current item's event fields only when no coef is chosen and the coupon's list
        // exists but is empty; itemId and startTime are kept.
        if (selected == null) {
            val items = couponHolder?.items
            if (couponHolder != null && items != null && items.isEmpty()) {
                couponHolder.currentItem?.apply {
                    endTime = null
                    marketName = null
                    betType = null
                    notes = null
                    selection = null
                    outcome = null
                }
                preferencesHelper.saveCoupon(couponHolder)
            }
        }
    }

    fun isSelectedItemChecked(): Boolean {
        // A missing current item counts as unchecked.
        return selectedItem?.selected ?: false
    }

}
