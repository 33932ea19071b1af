/*
 * Holds one sporting event with its sides, status, predictions and past games, and makes it
 * Parcelable so it can pass between Android components. writeToParcel lays the fields out in
 * declaration order, and the parcel constructor reads them back in exactly that order, so the two
 * must always change together. Each nullable field is preceded by an int flag, 0 for null and 1
 * for present, and lists and maps also write a size before their elements. CREATOR is how Android
 * rebuilds an Event, and it delegates to the parcel constructor.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Event(
    val id: Long,                                       // event id
    val date: String? = null,                           // event date
    val time: String? = null,                           // event time
    val dateTimeMs: Long = 0,                           // event timestamp, ms
    val sid: Int? = null,                               // stats id
    val championship: String?,
    val sideName1: String?,
    val sideName2: String?,
    val sideLogo1: String?,
    val sideLogo2: String?,
    val bets: Int? = 0,                                 // amount bets
    val details: GameDetails? = null,                   // game details
    var statistic: List<BetStatistic>? = null,             // predictions statistic
    val eventStatus: EventStatus = EventStatus.NOT_STARTED,
    val live: Boolean = false,
    val sportName: String? = "",
    val sportLogoId: Int? = null,
    val lastGamesSide1: List<LastGameDetails>? = null,   // last games of first side
    val lastGamesSide2: List<LastGameDetails>? = null,   // last games of second side
    val lastGamesMutual: List<LastGameDetails>? = null,  // last mutual games
    val ourPrediction: OurPrediction? = null,
    val results: PredictionStatistic? = null,
    val cid: Long? = 0,
    val chances: Map<String, Chance>? = null,
    val overallStat: OverallStat? = null,
): Parcelable {
    /**
     * Computed from eventStatus during construction and never written to the parcel. It is
     * recomputed when the parcel constructor calls the primary constructor, and copy() recomputes
     * it the same way. Because it is declared in the body, it takes no part in equals or hashCode.
     */
    val isNotFinished = eventStatus != EventStatus.FINISHED
    /**
     * Argument order mirrors writeToParcel field by field. Reading the flag and skipping the value
     * on 0 keeps the stream aligned. For example, a null sid writes just 0, while sid 7 writes 1
     * then 7, so either way the next read lands on championship.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else GameDetails.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The size follows directly after the presence flag, and then each element is read
            // with the BetStatistic creator. An empty list is written as flag 1 and size 0, so it
            // comes back as an empty list rather than null.
            val size = parcel.readInt()
            val list = mutableListOf<BetStatistic>()
            repeat(size) { list.add(parcelableCreator<BetStatistic>().createFromParcel(parcel)) }
            list
        },
        EventStatus.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = mutableListOf<LastGameDetails>()
            repeat(size) { list.add(LastGameDetails.CREATOR.createFromParcel(parcel)) }
            list
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = mutableListOf<LastGameDetails>()
            repeat(size) { list.add(LastGameDetails.CREATOR.createFromParcel(parcel)) }
            list
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = mutableListOf<LastGameDetails>()
            repeat(size) { list.add(LastGameDetails.CREATOR.createFromParcel(parcel)) }
            list
        },
        if (parcel.readInt() == 0) null else OurPrediction.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PredictionStatistic.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else {
            // Each entry is rebuilt by reading a key string and then a Chance. mutableMapOf keeps
            // insertion order, so the order produced by the writer's entries loop is preserved.
            val size = parcel.readInt()
            val map = mutableMapOf<String, Chance>()
            repeat(size) { map[parcel.readString()!!] = Chance.CREATOR.createFromParcel(parcel) }
            map
        },
        if (parcel.readInt() == 0) null else OverallStat.CREATOR.createFromParcel(parcel),
    )

    /**
     * Uses the same flag scheme that the parcel constructor reads. Booleans become 1 or 0. Nested
     * parcelables write themselves inline, so the reader must consume them with the matching
     * creator at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeLong(dateTimeMs)
        if (sid == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(sid)
        }
        parcel.writeString(championship)
        parcel.writeString(sideName1)
        parcel.writeString(sideName2)
        parcel.writeString(sideLogo1)
        parcel.writeString(sideLogo2)
        if (bets == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(bets)
        }

        if (details == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            details.writeToParcel(parcel, flags)
        }

        if(statistic == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            // statistic is a var, so the property cannot be smart-cast after the null check and is
            // re-read with !! instead.
            parcel.writeInt(statistic!!.size)
            statistic!!.forEach { it.writeToParcel(parcel, flags) }
        }

        // The enum is sent as its constant name. On the reading side, valueOf throws if that name
        // matches no EventStatus constant.
        parcel.writeString(eventStatus.name)
        // live has no null flag; it is written as a plain int, and the reader turns any nonzero
        // value into true.
        parcel.writeInt(if (live) 1 else 0)
        parcel.writeString(sportName)
        if (sportLogoId == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(sportLogoId)
        }

        if(lastGamesSide1 == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(lastGamesSide1.size)
            lastGamesSide1.forEach { it.writeToParcel(parcel, flags) }
        }
        if(lastGamesSide2 == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(lastGamesSide2.size)
            lastGamesSide2.forEach { it.writeToParcel(parcel, flags) }
        }
        if(lastGamesMutual == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(lastGamesMutual.size)
            lastGamesMutual.forEach { it.writeToParcel(parcel, flags) }
        }

        if(ourPrediction == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            ourPrediction.writeToParcel(parcel, flags)
        }

        if(results == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            results.writeToParcel(parcel, flags)
        }

        // cid defaults to 0 but may also be null. Only null takes the 0-flag path, so a cid of 0
        // is still written as 1 followed by 0L and reads back as 0, not null.
        if(cid == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(cid)
        }

        if(chances == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(chances.size)
            chances.entries.forEach {
                parcel.writeString(it.key)
                it.value.writeToParcel(parcel, flags)
            }
        }

        if(overallStat == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            overallStat.writeToParcel(parcel, flags)
        }
    }

    /**
     * No file descriptors are written into the parcel, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR is where the Android framework looks for the creator when rebuilding an
     * Event from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            return Event(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, which the framework fills when it
         * unparcels arrays of events.
         */
        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }

}
