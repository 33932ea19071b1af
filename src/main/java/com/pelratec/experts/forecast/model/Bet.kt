/*
 * Holds a bet tied to an Event and sends it through an Android Parcel. Nullable numbers are
 * written as an int flag plus the value. The event is written inline. The optional express result
 * is written as its enum constant name. createFromParcel reads the same sequence, so the two
 * methods must change together.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

/*
* Ставка.
* amount - сумма ставки;
* coef - коэффициент ставки;
* group - группа ставки;
* type - тип ставки
* percent - процент ставки
* event - событие
* expressResult - результат экспресса
* id - идентификатор ставки
*/
data class Bet(
    val id: Long? = 0,
    val type: String?,
    val percent: Int? = null,
    val coef: String?,
    val amount: Long? = null,
    val group: String? = null,
    val event: Event,
    val expressResult: PredictionResult? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The body of with returns writeToParcel's Unit result, so the expression-bodied form matches
     * the override.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (id == null) writeInt(0) else writeInt(1)
        if (id != null) writeLong(id)
        writeString(type)
        if (percent == null) writeInt(0) else writeInt(1)
        if (percent != null) writeInt(percent)
        writeString(coef)
        if (amount == null) writeInt(0) else writeInt(1)
        if (amount != null) writeLong(amount)
        writeString(group)
        // The event is written inline rather than as a Parcelable with a class name, so the reader
        // must call Event.CREATOR at exactly this point.
        event.writeToParcel(this, flags)
        if (expressResult == null) writeInt(0) else writeInt(1)
        // Only the constant's name is stored; the reader rebuilds it with valueOf, which throws
        // for a name that matches no constant.
        if (expressResult != null) writeString(expressResult.name)
    }

    companion object CREATOR : Parcelable.Creator<Bet> {
        override fun createFromParcel(parcel: Parcel): Bet {
            return with(parcel) {
                // A flag of 0 gives null, so an id of null stays null here rather than taking the
                // default 0.
                Bet(
                    if (readInt() == 0) null else readLong(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    if (readInt() == 0) null else readLong(),
                    readString(),
                    Event.CREATOR.createFromParcel(this),
                    if (readInt() == 0) null else PredictionResult.valueOf(readString()!!)
                )
            }
        }

        override fun newArray(size: Int): Array<Bet?> {
            return arrayOfNulls(size)
        }
    }
}
