/*
 * Holds one prediction with its author, bets and outcome, and lets it move between Android
 * components as a Parcelable and be shown in an adapter through its view type. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order and with the same encodings:
 * booleans as 1 or 0 ints, nullable numbers and the bet list behind a 1 or 0 presence flag, and
 * result by its enum name.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType

data class Prediction(val id: Long,
                      val author: UserShort,
                      val creationDate: String?,
                      var paid: Boolean,
                      var createdInLive: Boolean = false,
                      val comment: String?,
                      val outdated: Boolean,
                      val winAmount: Long? = null,
                      val bets: List<Bet>?,
                      var activeSubscription: Boolean = false,
                      val result: PredictionResult,
                      val totalCoef: String? = null,
                      val isUserPrediction: Boolean = false,
                      val endBank: Long? = 0L
): Parcelable, ViewType {

    /**
     * True only with two or more bets; a null, empty or single-bet list gives false.
     */
    val express: Boolean get() = bets != null && bets.isNotEmpty() && bets.size >= 2

    /**
     * Returns null only when bets is null; an empty list makes get(0) throw.
     */
    fun getSingleBet() = bets?.get(0)

    // adapter view type ids
    override fun getViewType(): Int = when {
        isUserPrediction -> 6
        paid && !outdated && !activeSubscription -> 5
        comment?.isNotEmpty() == true -> 1
        createdInLive && !express -> 3

        else -> 4
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        author.writeToParcel(out, flags)
        out.writeString(creationDate)
        out.writeInt(if (paid) 1 else 0)
        out.writeInt(if (createdInLive) 1 else 0)
        out.writeString(comment)
        out.writeInt(if (outdated) 1 else 0)
        // A 0 flag stands for null, and a 1 flag is followed by the value, matching the read in
        // createFromParcel.
        if (winAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(winAmount)
        }
        if (bets == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes before the items so the reader knows how many Bet records to parse.
            out.writeInt(bets.size)
            bets.forEach { it.writeToParcel(out, flags) }
        }
        out.writeInt(if (activeSubscription) 1 else 0)
        // Stored by name and rebuilt with valueOf, which throws if the name matches no
        // PredictionResult constant.
        out.writeString(result.name)
        out.writeString(totalCoef)
        out.writeInt(if (isUserPrediction) 1 else 0)
        if (endBank == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(endBank)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Prediction> {
            override fun createFromParcel(source: Parcel): Prediction {
                val id = source.readLong()
                val author = UserShort.CREATOR.createFromParcel(source)
                val creationDate = source.readString()
                val paid = source.readInt() != 0
                val createdInLive = source.readInt() != 0
                val comment = source.readString()
                val outdated = source.readInt() != 0
                val winAmount = if (source.readInt() == 0) null else source.readLong()
                val bets = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    ArrayList<Bet>(size).apply {
                        for (i in 0 until size) add(Bet.CREATOR.createFromParcel(source))
                    }
                }
                val activeSubscription = source.readInt() != 0
                val result = PredictionResult.valueOf(source.readString()!!)
                val totalCoef = source.readString()
                val isUserPrediction = source.readInt() != 0
                val endBank = if (source.readInt() == 0) null else source.readLong()

                return Prediction(id, author, creationDate, paid, createdInLive, comment, outdated, winAmount, bets, activeSubscription, result, totalCoef, isUserPrediction, endBank)
            }

            override fun newArray(size: Int): Array<Prediction?> {
                return arrayOfNulls(size)
            }

        }
    }

}
