/*
 * A news-style record with nullable fields that can be sent through an Android Parcel and shown by
 * a shared adapter as view type 1. writeToParcel and CREATOR.createFromParcel must keep the same
 * field order: four strings, then a flag-and-value pair for views.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

import com.pelratec.experts.forecast.commons.ui.adapter.ViewType

data class Article(
    val imageUrl: String?,
    val articleUrl: String?,
    val body: String?,
    val date: String?,
    var views: Int?
) : Parcelable, ViewType {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(articleUrl)
        parcel.writeString(body)
        parcel.writeString(date)
        // presence flag followed by the value
        val views = this.views
        // The mutable property is copied into a local first so the compiler can smart-cast it to
        // Int inside the else branch.
        if (views == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(views)
        }
    }

    companion object CREATOR : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            // Fields are read in constructor order, which matches the write order; a 0 flag yields
            // views = null without reading a second int.
            return Article(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The constant 1 identifies Article items through ViewType.
     */
    override fun getViewType(): Int = 1
}
