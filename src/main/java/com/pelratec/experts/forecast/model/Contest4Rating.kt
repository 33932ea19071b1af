/*
 * Holds contest data for a rating view: three required strings, an optional logo, an optional list
 * of ContestDateItem and an order value. The Parcel layout is id, name, price and logo, then a 0/1
 * null flag for dates, followed by the count and items when the list is present, with order last.
 * createFromParcel reads this same sequence.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class Contest4Rating(
        val id: String,
        val name: String,
        val price: String,
        val logo: String?,
        val dates: List<ContestDateItem>?,
        val order: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(name)
            writeString(price)
            writeString(logo)

            // Пишем список из items
            // If list is not null write 1, size and each item to parcel; else write 0
            if (dates == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(dates.size)
                dates.forEach { it.writeToParcel(this, flags) }
            }

            // Записываем order
            writeInt(order)
        }
    }

    companion object CREATOR : Parcelable.Creator<Contest4Rating> {
        override fun createFromParcel(parcel: Parcel): Contest4Rating {

            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val price = parcel.readString()!!
            // Unlike the other strings, logo may be null, so there is no !! check here.
            val logo = parcel.readString()


            // Считываем список из items; if flag == 0 -> it's null; else it's a list
            val dates = if (parcel.readInt() == 0) null else mutableListOf<ContestDateItem>().apply {
                val count = parcel.readInt()
                for (i in 0 until count) {
                    add(ContestDateItem.CREATOR.createFromParcel(parcel))
                }
            }


            // order is read last because writeToParcel writes it after the dates block. Reading it
            // before dates would consume the null flag instead and misalign the rest.
            return Contest4Rating(
                    id,
                    name,
                    price,
                    logo,
                    dates,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<Contest4Rating?> {
            return arrayOfNulls(size)
        }
    }


}
