/*
 * Shows purchasable subscription plans in a RecyclerView, each row with plan text, a per-day price
 * and a checkbox. Selection lives in each item's isSelected flag. Checking a row sets that flag
 * and clears the others, then redraws every row and tells the callback.
 */
package com.pelratec.experts.forecast.features.user.rates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.model.PurchasesItem

class UserRatesAdapter(private val itemList: List<PurchasesItem>,
                       private val ctx: Context,
                       private val callback: OnSubscriptionItemClick) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_user_rate, parent, false)
        return PurchasesItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sub = itemList[position]

        // The cast holds because onCreateViewHolder only ever creates PurchasesItemViewHolder.
        val viewHolder = holder as PurchasesItemViewHolder

        // When pocket is 1, a separate string that takes only the total price is used; otherwise
        // both pocket and price fill the format.
        viewHolder.getInfoView()?.text = if (sub.pocket == 1) {
            ctx.getString(R.string.purchases_single_rate_info).format(sub.totalPrice)
        } else {
            ctx.getString(R.string.purchases_rate_info).format(
                sub.pocket,
                sub.totalPrice
            )
        }

        // The unit label gets the currency symbol first, then data_val joins the computed per-day
        // price with that label.
        val value = ctx.getString(R.string.purchases_price_per_day)
            .format(ApplicationUtils.getCurrencySymbol(ctx))

        viewHolder.getValueView()?.text = ctx.getString(R.string.data_val)
            .format(ApplicationUtils.calculatePricePerDay(sub.pocket, sub.totalPrice), value)

        // Clearing the listener first keeps a recycled holder's old listener from firing for its
        // previous item when isChecked is set below.
        viewHolder.getCheckBox()?.setOnCheckedChangeListener(null)
        viewHolder.getCheckBox()?.isChecked = sub.isSelected

        viewHolder.getCheckBox()?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                sub.isSelected = true

                // Items equal to sub by equals keep their flag; all others are cleared.
                itemList.filter { it != sub }.forEach { it.isSelected = false }

                // Rebinds every row so the cleared items' checkboxes turn off before the callback
                // learns of the choice.
                notifyDataSetChanged()
                callback.onSubscriptionSelected(sub)
            }
        }
    }

    /**
     * Looks up the three row views once per holder, so binding does not search the layout again.
     */
    inner class PurchasesItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var infoView: TextView? = itemView.findViewById(R.id.rate_info)
        private var valueView: TextView? = itemView.findViewById(R.id.rate_value)
        private var checkBox: CheckBox? = itemView.findViewById(R.id.rate_checkbox)

        fun getCheckBox(): CheckBox? {
            return checkBox
        }

        fun getInfoView(): TextView? {
            return infoView
        }

        fun getValueView(): TextView? {
            return valueView
        }
    }

}
