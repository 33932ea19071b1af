/*
 * Lists the sale states, each paired with a code string plus color and text resources, and parcels
 * a state by its constant name.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

import com.pelratec.experts.forecast.R

enum class UserSaleStatus(val value: String, val statusColorId: Int, val statusNameId: Int) : Parcelable {
    IN_PROGRESS("1", R.color.sales_in_progress, R.string.sale_legend_sale_in_progress),
    FAILURE("2", R.color.sales_failure, R.string.sale_legend_sale_failure),
    SUCCESS("3", R.color.sales_success, R.string.sale_legend_sale_success),
    PAID("4", R.color.sales_paid, R.string.sale_legend_sale_paid);

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object CREATOR : Parcelable.Creator<UserSaleStatus> {
        // Renaming a constant breaks decoding of parcels that carry the old name, because valueOf
        // throws on an unknown name. The value string is not used in parceling.
        override fun createFromParcel(source: Parcel) = UserSaleStatus.valueOf(source.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<UserSaleStatus>(size)
    }
}
