/*
 * Scope with an id and a list of titles, filled by Gson from the JSON keys "id" and "titles" and
 * carried across a Parcel as a string followed by a string list, read back in that order.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Scope(@SerializedName("id")
                 val id: String,
                 @SerializedName("titles")
                 val titles: List<String>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // writeStringList pairs with createStringArrayList below, which rebuilds the list as an
        // ArrayList.
        out.writeStringList(titles)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Scope> = object : Parcelable.Creator<Scope> {
            override fun createFromParcel(source: Parcel): Scope {
                // Each !! throws if the parcel held null for id or for titles.
                return Scope(
                    source.readString()!!,
                    source.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Scope>(size)
        }
    }
}
