/*
 * Backs the cart step of creating a prediction: it reads and edits the coupon stored in
 * PreferencesHelper, builds the bet list and total coefficient from it, and submits the bets
 * through PredictionManager. Every coupon accessor goes through getCouponHolder; when no coupon is
 * stored, the getters fall back to an empty list, 0, null or false, and the setters do nothing.
 * submitPrediction hands off to addPrediction, which runs the request on the io scheduler, reports
 * on the main thread, and keeps its subscription in getDisposables. The view field must be
 * assigned before a submission result arrives, because both callbacks go to it.
 */
package com.pelratec.experts.forecast.features.prediction.create.cart

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.internal.LinkedTreeMap
import com.pelratec.experts.forecast.commons.extensions.letIfAllNonNull2
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.log.FirebaseEventLogger
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.features.prediction.create.CouponDataHolder
import com.pelratec.experts.forecast.manager.AccountManager
import com.pelratec.experts.forecast.manager.PredictionManager
import com.pelratec.experts.forecast.model.AddPredictionResult
import com.pelratec.experts.forecast.model.BetShort
import com.pelratec.experts.forecast.model.CoefUpdates
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class CartStepPresenter(
) : BasePresenter<CartStepView>() {

    @Inject
    lateinit var accManager : AccountManager
    @Inject
    lateinit var preferencesHelper : PreferencesHelper
    @Inject
    lateinit var logger : FirebaseEventLogger
    @Inject
    lateinit var manager : PredictionManager

    private fun getCouponHolder() = preferencesHelper.coupon

    fun getCouponItems(): List<CouponDataHolder.CouponItem> = getCouponHolder()?.items ?: java.util.ArrayList<CouponDataHolder.CouponItem>()

    fun getComment(): String? = getCouponHolder()?.note

    fun getCouponCount(): Int?  = getCouponHolder()?.selectedStep

    /**
     * One BetShort per coupon item, in coupon order; an item without lineCoef yields a null
     * coefficient and a null id.
     */
    fun getBets(): ArrayList<BetShort> = ArrayList(getCouponItems().map { BetShort(it.lineCoef?.coef, it.lineCoef?.id, it.endTime) })

    /**
     * An express pays the product of its coefficients, and a missing coefficient counts as 0. For
     * example, 1.5 and 2.0 give 3.0, and an empty coupon gives 0.
     */
    fun getTotalCoef() = getCouponItems().map { it.lineCoef?.coef ?: 0f }.reduceOrNull(Float::times) ?: 0f

    fun clearCoupon(){
        // Resets the in-memory holder first, then clears the stored coupon.
        getCouponHolder()?.reset()
        preferencesHelper.clearCoupon()
    }

    fun isCouponEmpty() = getCouponItems().isEmpty()

    /**
     * False when the coupon or its item list is null or empty.
     */
    private fun hasCouponItems(coupon : CouponDataHolder?) : Boolean =
            coupon?.items?.let { it.size > 0 } ?: false

    /**
     * Tests the current item's startTime; a missing coupon or current item counts as 0 and gives
     * false.
     */
    fun hasPositiveId() = (getCouponHolder()?.currentItem?.startTime ?: 0L) > 0L

    /**
     * Tests the current item's itemId, with the same fallback to 0.
     */
    fun hasPositiveAmount() = (getCouponHolder()?.currentItem?.itemId ?: 0) > 0

    fun isKapper() = preferencesHelper.userData?.kapper ?: false

    fun removeCouponItem(position: Int) {
        preferencesHelper.removeCouponItem(position)
    }

    fun setComment(comment: String) {
        getCouponHolder()?.note = comment
    }

    fun setProgress(progress: Int) {
        getCouponHolder()?.selectedStep = progress
    }

    fun saveCoupon() {
        // An empty coupon is not saved; otherwise the first item becomes currentItem before the
        // holder is written back.
        getCouponHolder()?.takeIf { hasCouponItems(it) }?.apply {
            items?.firstOrNull()?.let {
                currentItem = it
            }
            preferencesHelper.saveCoupon(this)
        }

    }

    // The error message holds a JSON map of the changed coefficients
    private fun parseAddPredictionResult(message: String): AddPredictionResult {
        // Only the class of this empty map is used, so Gson returns a raw LinkedTreeMap whose
        // generic types are not checked; malformed JSON throws a JsonParseException subclass,
        // which the caller catches.
        val jsonOutput: LinkedTreeMap<String, LinkedTreeMap<String, String>> = LinkedTreeMap()
        val jsonObject = Gson().fromJson(
            message, jsonOutput::class.java
        )
        // Always a failed result that keeps the raw message and carries the coefficient changes
        // converted by the manager.
        return AddPredictionResult(false, message, null, manager.toCoefUpdates(jsonObject))
    }

    fun applyCoefUpdates(coefUpdates: Map<Long, CoefUpdates>) {
        for (pair in coefUpdates.entries){
            // Writes each update's new value, to, onto the coupon entry for that key.
            preferencesHelper.updateCouponCoef(pair.key, pair.value.to)
        }
    }

    lateinit var view: CartStepView

    fun submitPrediction(betPs: Int, paid: Boolean, comment : String?, bets : ArrayList<BetShort>?) {
        letIfAllNonNull2(preferencesHelper.userHash, bets){ userHash, list ->
            addPrediction(userHash, betPs, paid, comment, list)
        }
    }

    private fun updateUserBankInfo(userHash: String){
        // Refreshes the stored bank after a successful submission; a null user info leaves it
        // unchanged.
        accManager.getUserInfo(userHash)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it?.let {
                    preferencesHelper.setUserBank(it.bank)
                }
            }
    }

    private fun matchesBeforeAfter(msg: String?) : Boolean {
        // Case-sensitive substring match, so "Before" does not match, while "beforehand" does.
        return msg != null && Regex("before|after").containsMatchIn(msg)
    }

    private fun addPrediction(userHash: String,
                              betPs : Int,
                              paid: Boolean,
                              comment : String?,
                              bets: ArrayList<BetShort>) {
            val disposable = manager.createCoupon(userHash, bets, comment, betPs, paid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs for every response, including one whose status is false.
                logger.logPredictionAdded(getCouponHolder()?.currentItem?.endTime, preferencesHelper.userData?.username)
                // Only a successful status refreshes the bank.
                if (it.status) updateUserBankInfo(userHash)
                view.processAddPredictionResult(it)
            }, {
                // Only failures whose message contains "before" or "after" are treated as
                // coefficient-change responses and parsed as JSON. Any other failure, one that
                // does not parse, or one with a null message, goes to showAddPredictionError.
                it.message?.takeIf { msg -> matchesBeforeAfter(msg) }?.let { msg ->
                    try { parseAddPredictionResult(msg) } catch (e: JsonParseException) { null }
                }?.let { result ->
                    view.processAddPredictionResult(result)
                } ?: run {
                    view.showAddPredictionError(it.message)

                }
            })


        getDisposables.add(disposable)
    }
}
