/*
 * Gson-mapped suggestion passed through a Parcel as two strings, id then title; createFromParcel
 * must read them in that same order, or the two values swap.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Suggestion.
 *
 *  id - identification,
 *  title - display title.
 */
data class Suggestion(@SerializedName("id")
                      val id: String,
                      @SerializedName("title")
                      val title: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Suggestion> = object : Parcelable.Creator<Suggestion> {
            // Arguments are evaluated left to right, so the first readString becomes id and the
            // second becomes title; !! throws if either was written as null.
            override fun createFromParcel(source: Parcel) = Suggestion(source.readString()!!, source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Suggestion>(size)
        }
    }
}
