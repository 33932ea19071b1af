/*
 * Shows the coupon's items as ExpressDataHolder rows inflated from li_express_data, each
 * displaying the item's coefficient title, coefficient and sides. A tap on a row's logo passes the
 * item and its bound position to the remove callback. removeItem changes the same list the adapter
 * reads, then redraws every row.
 */
package com.pelratec.experts.forecast.features.prediction.create.cart.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.features.prediction.create.CouponDataHolder
import com.pelratec.experts.forecast.features.prediction.feed.common.express.ExpressDataHolder
import com.pelratec.experts.forecast.features.prediction.feed.common.express.OnRemoveBtnClickListener

class CouponItemAdapter(
    var coupon: MutableList<CouponDataHolder.CouponItem>,
    private val context: Context,
    private val removeBtnCallback: OnRemoveBtnClickListener
) : RecyclerView.Adapter<ExpressDataHolder>() {

    override fun onBindViewHolder(holder: ExpressDataHolder, position: Int) = with(holder) {
        val couponItem = coupon[position]

        // The position is captured when the row is bound, so after a removal it is only correct
        // again once the rows are rebound.
        setLogoClickListener { removeBtnCallback.onRemoveClick(couponItem, position) }

        val lineCoef = couponItem.lineCoef
        // When lineCoef is null, both setInfo and setCoef receive null instead of being skipped.
        setInfo(lineCoef?.let { ApplicationUtils.getCoefTitle(it) })
        setCoef(lineCoef?.coef)

        setSides(couponItem.selection, couponItem.outcome)
    }

    override fun getItemCount() = coupon.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpressDataHolder =
        ExpressDataHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.li_express_data, parent, false),
            context
        )

    /**
     * The position must lie in 0 until coupon.size, or removeAt throws; notifyDataSetChanged then
     * rebinds the rows so their captured positions match the shortened list.
     */
    fun removeItem(position: Int) {
        coupon.removeAt(position)
        notifyDataSetChanged()
    }
}
