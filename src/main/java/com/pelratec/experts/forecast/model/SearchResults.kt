/*
 * Holds search hits as three separate nullable lists of events, articles and users, and moves them
 * through an Android Parcel. writeToParcel writes each list in a fixed order: first a presence
 * flag, then the size, then the items through each item's own writeToParcel. The Parcel
 * constructor reads them back in that same order, so the two must change together. A null list
 * stays distinct from an empty one, because null writes only 0 and empty writes 1 then 0.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class SearchResults(
    val events: List<Event>?,
    val articles: List<Article>?,
    val users: List<User>?,
) : Parcelable {

    /**
     * A flag of 0 gives null without reading a size. Otherwise len items are read through the
     * type's CREATOR, so an item whose read and write disagree shifts every later list.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else mutableListOf<Event>().apply {
            val len = parcel.readInt()
            for (i in 0 until len)
                this.add(Event.CREATOR.createFromParcel(parcel))
        },
        if (parcel.readInt() == 0) null else mutableListOf<Article>().apply {
            val len = parcel.readInt()
            for (i in 0 until len)
                this.add(Article.CREATOR.createFromParcel(parcel))
        },
        if (parcel.readInt() == 0) null else mutableListOf<User>().apply {
            val len = parcel.readInt()
            for (i in 0 until len)
                this.add(User.CREATOR.createFromParcel(parcel))
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as a presence flag, then its size and items
        events?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (event in it) event.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
        articles?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (article in it) article.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
        users?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (user in it) user.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds this companion by its CREATOR name when it unparcels a SearchResults.
     */
    companion object CREATOR : Parcelable.Creator<SearchResults> {
        override fun createFromParcel(parcel: Parcel): SearchResults {
            return SearchResults(parcel)
        }

        override fun newArray(size: Int): Array<SearchResults?> {
            return arrayOfNulls(size)
        }
    }
}
