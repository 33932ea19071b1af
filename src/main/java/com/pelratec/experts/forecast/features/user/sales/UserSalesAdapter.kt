/*
 * Binds a fixed list of UserSaleItem to li_user_sale rows. Each row's text, status label and
 * status colour are all taken from the item. The status supplies both a string resource id and a
 * colour resource id.
 */
package com.pelratec.experts.forecast.features.user.sales

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.getColorCompat
import com.pelratec.experts.forecast.model.UserSaleItem

/**
 * One row per sale: its period, dates, sum and status in the status colour.
 */
class UserSalesAdapter(private val sales: List<UserSaleItem>) : RecyclerView.Adapter<UserSalesAdapter.SaleViewHolder>() {

    override fun getItemCount(): Int = sales.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SaleViewHolder =
        SaleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_user_sale, parent, false))

    override fun onBindViewHolder(holder: SaleViewHolder, position: Int) {
        val sale = sales[position]
        val ctx = holder.itemView.context
        // String.format fills the placeholder in sale_pocket_days_str with pocket. That resource
        // therefore needs exactly one argument whose type matches pocket.
        holder.pocketView?.text = String.format(ctx.getString(R.string.sale_pocket_days_str), sale.pocket)
        // The dates are joined with a spaced hyphen, so dateFrom A and dateTo B show as A - B.
        holder.datesView?.text = "${sale.dateFrom} - ${sale.dateTo}"
        holder.sumView?.text = sale.sum
        // The label and the colour both come from resource ids on the status, so every status
        // value must name a valid string and a valid colour.
        holder.statusView?.text = ctx.getString(sale.status.statusNameId)
        holder.statusView?.setTextColor(getColorCompat(sale.status.statusColorId, ctx))
    }

    class SaleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are typed nullable, and every write above uses ?., so a row without one of
         * these ids leaves that text unset.
         */
        val pocketView: TextView? = itemView.findViewById(R.id.sale_pocket)
        val datesView: TextView? = itemView.findViewById(R.id.sale_dates)
        val sumView: TextView? = itemView.findViewById(R.id.sale_sum)
        val statusView: TextView? = itemView.findViewById(R.id.sale_status)
    }
}
