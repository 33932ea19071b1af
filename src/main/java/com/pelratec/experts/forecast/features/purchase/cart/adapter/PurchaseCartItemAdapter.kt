/*
 * Turns a list of Subscription entries into cart rows for a RecyclerView, inflating one
 * li_purchase_cart layout per row. setItems must run before the RecyclerView queries the adapter,
 * because items, context and clickListener are lateinit and reading them earlier throws.
 * onCreateViewHolder inflates a row and caches its child views in PurchaseCartItemViewHolder.
 * onBindViewHolder fills those views from the Subscription at that position and wires the menu
 * button so the listener receives that Subscription.
 */
package com.pelratec.experts.forecast.features.purchase.cart.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatWithPrimaryMark
import com.pelratec.experts.forecast.commons.extensions.formatWithSecondaryMark
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.model.Subscription

import de.hdodenhof.circleimageview.CircleImageView

class PurchaseCartItemAdapter
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var items: List<Subscription>
    private lateinit var context: Context
    private lateinit var clickListener: OnCartItemClick

    // Receives the whole Subscription of the row whose menu button was tapped, not its position.
    interface OnCartItemClick {

        fun onItemClick(cartItem: Subscription)
    }

    /**
     * Sets the rows, the context used to format them and the row-menu listener before the first
     * bind.
     */
    fun setItems(context: Context, items: List<Subscription>, clickListener: OnCartItemClick) {
        this.context = context
        this.items = items
        this.clickListener = clickListener
        // Rebinds every visible row, since any row may have changed.
        notifyDataSetChanged()
    }

    private fun notifyItemClick(item: Subscription, view: View) {
        clickListener.onItemClick(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val cartViewHolder = holder as PurchaseCartItemViewHolder

        cartViewHolder.avatar?.let {
            it.loadImage("https://tipster.example" + item.kapperAvatar)
        }
        // Duration and per-day price both derive from length; when length is null neither text is
        // set, and a null sum counts as zero in the per-day price.
        item.length?.let { days ->
            cartViewHolder.lengthText?.let {
                it.text = ApplicationUtils.formatDuration(context, days.toInt())
            }
            // The purchases_price_per_day pattern is filled with the currency symbol, then
            // combined with the computed price in the data_val pattern.
            val timeFormat = context.getString(R.string.purchases_price_per_day)
            val currencySymbol = ApplicationUtils.getCurrencySymbol(context)
            val priceFormat = String.format(timeFormat, currencySymbol)
            cartViewHolder.dataText?.let {
                it.text = String.format(context.getString(R.string.data_val),
                        ApplicationUtils.calculatePricePerDay(days.toInt(), item.sum ?: 0),
                        priceFormat)
            }
        }
        cartViewHolder.nameText?.text = item.kapperName
        cartViewHolder.passText?.text = item.kapperPassPs.toString()
        cartViewHolder.winText?.text = item.kapperWin.toString()
        // Only values above zero get the positive colour, so an income of 0 shows in the negative
        // colour; a null income leaves the text unset.
        item.kapperIncome?.toInt()?.let { income ->
            cartViewHolder.incomeText?.text = income.toString().formatWithSecondaryMark(context)
            if (income > 0) {
                cartViewHolder.incomeText?.setTextColor(ApplicationUtils.getPositiveColor(context.resources))
            } else {
                cartViewHolder.incomeText?.setTextColor(ApplicationUtils.getNegativeColor(context.resources))
            }
        }
        // INVISIBLE keeps the icon's space, so the row layout stays the same whether kapperProfi
        // is true or false.
        if (item.kapperProfi) {
            cartViewHolder.profiIcon?.visibility = View.VISIBLE
        } else {
            cartViewHolder.profiIcon?.visibility = View.INVISIBLE
        }

        cartViewHolder.sumText?.text = item.sum.toString().formatWithPrimaryMark(context)
        // Approximate sum divided by the exchange course kept in resources
        cartViewHolder.rubText?.text = "~" + (item.sum?.div(context.getString(R.string.purchases_usd_rub_course)
                .toInt())).toString().formatWithSecondaryMark(context)

        // The local copy allows a smart cast; a null or zero discount hides the block with GONE,
        // freeing its space, unlike the icon above.
        val discount = item.discount
        if (discount != null && discount > 0) {
            cartViewHolder.discountLayout?.visibility = View.VISIBLE
            cartViewHolder.discountText?.text = discount.toString().formatWithPrimaryMark(context)
        } else {
            cartViewHolder.discountLayout?.visibility = View.GONE
        }

        // Set on every bind so that a recycled row's button reports the item currently bound to
        // it.
        cartViewHolder.menuButton?.setOnClickListener { view -> notifyItemClick(item, view) }
    }

    // viewType is ignored because all rows share one layout; attachToRoot false applies the
    // parent's layout params and leaves attaching to RecyclerView.
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder
        val viewItem = LayoutInflater
                .from(viewGroup.context)
                .inflate(R.layout.li_purchase_cart, viewGroup, false)
        holder = PurchaseCartItemViewHolder(viewItem)

        return holder
    }

    // Looks up child views once per inflated row so binds can reuse them; every field is nullable
    // and is accessed with safe calls.
    class PurchaseCartItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nameText: TextView? = itemView.findViewById(R.id.li_cart_kapper_name)
        val profiIcon: TextView? = itemView.findViewById(R.id.li_cart_kapper_profi_icon)
        val avatar: CircleImageView? = itemView.findViewById(R.id.li_cart_avatar)
        val passText: TextView? = itemView.findViewById(R.id.li_cart_pass)
        val winText: TextView? = itemView.findViewById(R.id.li_cart_win)
        val incomeText: TextView? = itemView.findViewById(R.id.li_cart_income)
        val discountLayout: LinearLayout? = null
        val discountText: TextView? = null
        val lengthText: TextView? = null
        val dataText: TextView? = null
        val sumText: TextView? = null
        val rubText: TextView? = null
        val menuButton: ImageButton? = itemView.findViewById<View>(R.id.li_item_card_menu) as ImageButton
    }
}
