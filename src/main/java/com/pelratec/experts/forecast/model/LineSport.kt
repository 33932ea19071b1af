/*
 * Holds one sport entry, reports a fixed view type of 1 through ViewType, and copies itself to and
 * from an Android Parcel. The Parcel constructor reads in the order writeToParcel writes: id,
 * name, alias, then a 0/1 flag for logoId. The logoId value itself follows only when the flag is
 * 1.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType

data class LineSport(
    val id: Int,
    val name: String,
    val alias: String?,
    val logoId: Int?
) : Parcelable, ViewType {

    override fun getViewType(): Int = 1


    /**
     * The name slot is read with !!, so a parcel that holds null there throws instead of building
     * a LineSport.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(alias)
        // For example, logoId 7 writes 1 then 7, while null writes only 0.
        if (logoId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(logoId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LineSport> {
        override fun createFromParcel(parcel: Parcel): LineSport {
            return LineSport(parcel)
        }

        override fun newArray(size: Int): Array<LineSport?> {
            return arrayOfNulls(size)
        }
    }

}
