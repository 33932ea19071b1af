/*
 * Describes a purchasable pocket with its total price and selection state. It is shown in an
 * adapter with the single view type 1 and passed between components as a Parcelable in the order
 * id, pocket, totalPrice, isSelected.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType

class PurchasesItem(
        val id: Long? = 0,
        val pocket: Int,
        val totalPrice: Long,
        var isSelected: Boolean = false
): ViewType, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun getViewType(): Int = 1

    override fun writeToParcel(out: Parcel, flags: Int) {
        // id is nullable despite defaulting to 0, so it carries a 1 or 0 presence flag before the
        // long.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeInt(pocket)
        out.writeLong(totalPrice)
        // isSelected is mutable and is written too, so a restored item keeps its selection.
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchasesItem> {
            override fun createFromParcel(source: Parcel): PurchasesItem {
                val id = if (source.readInt() == 0) null else source.readLong()
                val pocket = source.readInt()
                val totalPrice = source.readLong()
                val isSelected = source.readInt() != 0
                return PurchasesItem(id, pocket, totalPrice, isSelected)
            }

            override fun newArray(size: Int): Array<PurchasesItem?> {
                return arrayOfNulls(size)
            }

        }
    }
}
