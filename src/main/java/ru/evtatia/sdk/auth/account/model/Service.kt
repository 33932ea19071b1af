/*
 * Describes a service by its ServiceType, a title and a logo URL. Gson fills it from JSON, and as
 * a Parcelable it can be passed between Android components.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Service(
    @SerializedName("type")
    val type: ServiceType,
    @SerializedName("title")
    val title: String,
    @SerializedName("logoUrl")
    val logoUrl: String
) : Parcelable {

    /**
     * Reads three strings in the order they were written. A null string throws at !!, and a name
     * that matches no ServiceType makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        ServiceType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is written as its enum name so that the constructor can rebuild it with
        // valueOf.
        parcel.writeString(type.name)
        parcel.writeString(title)
        parcel.writeString(logoUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Service> {
        override fun createFromParcel(parcel: Parcel): Service = Service(parcel)

        override fun newArray(size: Int): Array<Service?> = arrayOfNulls(size)
    }
}
