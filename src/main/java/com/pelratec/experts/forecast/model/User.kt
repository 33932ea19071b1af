/*
 * User is a profile model that Gson fills from JSON through the SerializedName keys, and that
 * Android can pass between components through Parcelable. writeToParcel writes every field in a
 * fixed order, and the private Parcel constructor reads them back in exactly that order. Each
 * nullable value is preceded by an int flag, 0 for null and 1 for present. Lists are written as a
 * flag, a count, then their elements. Nested objects write themselves and are rebuilt through
 * their own CREATOR. Any new field must be written and read at the same position in both methods,
 * or every later value is read from the wrong place.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.pelratec.experts.forecast.commons.ui.adapter.ViewType

/**
 * Keep stops code shrinking from removing or renaming this class, and reflection-based JSON
 * parsing depends on those names.
 */
@Keep
data class User(
    @SerializedName("id") var id: Long,
    @SerializedName("hash") val hash: String? = null,
    @SerializedName("avatar") var avatar: String?,
    @SerializedName("username") val username: String,
    @SerializedName("citizendship") var country: String? = null,
    @SerializedName("citizendship_id") var countryId: Int? = null,
    @SerializedName("bank") val bank: Float? = 0f,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("price_kapper") var kapperPrice: Long?,
    @SerializedName("rank_move") val rankMove: Int? = null,
    @SerializedName("win") val win: Int? = null,
    @SerializedName("lose") val lose: Int? = null,
    @SerializedName("draw") val draw: Int? = null,
    @SerializedName("win_s") val winAmount: Long? = null,
    @SerializedName("pass_authors") val passPs: Int? = null,
    @SerializedName("isExpert") val profi: Boolean,
    @SerializedName("isKapper") val kapper: Boolean,
    @SerializedName("is_in_friends") var friend: Boolean? = false,
    @SerializedName("online") val online: Boolean = false,
    @SerializedName("la") val lastBets: List<Int>? = null,
    @SerializedName("awards") val awards: List<UserAwardShell>? = null,
    @SerializedName("la30") val monthStats: List<MonthResult>? = null,
    @SerializedName("rates") val rates: List<PurchasesItem>? = null,
    @SerializedName("details") val details: UserDetails? = null,
    @SerializedName("netstatus") val netStatus: NetworkStatus? = null,
    var isOwnProfile: Boolean = false,
    @SerializedName("avg_data") val avgBets: AvgDataBets? = null,
    @SerializedName("top5data") val top5Data: TopDataBets? = null,
    @SerializedName("per_day") val incomePerDay: Float? = null,
    @SerializedName("prize")val prize : String?=null
) : Parcelable, ViewType {
    // Every User reports the same fixed view type, 1.
    override fun getViewType(): Int = 1

    // Android finds the static CREATOR field to rebuild parcelled objects, and naming the
    // companion CREATOR provides that field. newArray returns an array of the requested size
    // filled with nulls.
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order below is the contract that the private constructor reads back. Plain
        // strings go through writeString, which stores null itself, so they need no flag.
        parcel.writeLong(id)
        parcel.writeString(hash)
        parcel.writeString(avatar)
        parcel.writeString(username)
        parcel.writeString(country)
        // This is the null-flag pattern. A countryId of 7 writes 1 then 7, while null writes only
        // 0, so the reader must check the flag before it reads a value.
        if (countryId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(countryId!!)
        }
        if (bank == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeFloat(bank)
        }
        if (rank == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(rank)
        }
        if (kapperPrice == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(kapperPrice!!)
        }
        if (rankMove == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(rankMove)
        }
        if (win == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(win)
        }
        if (lose == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(lose)
        }
        if (draw == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(draw)
        }
        if (winAmount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(winAmount)
        }
        if (passPs == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(passPs)
        }
        // The non-null booleans are stored as 1 or 0 with no preceding flag.
        parcel.writeInt(if (profi) 1 else 0)
        parcel.writeInt(if (kapper) 1 else 0)
        // The nullable friend value takes two ints when present. For example, false writes 1 and
        // then 0, and null writes a single 0.
        if (friend == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (friend!!) 1 else 0)
        }
        parcel.writeInt(if (online) 1 else 0)
        // A list is written as a flag, then its size, then each element. For example, lastBets [3,
        // 1] writes 1, 2, 3, 1, and an empty list writes 1, 0.
        if (lastBets == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(lastBets.size)
            lastBets.forEach {
                parcel.writeInt(it)
            }
        }
        if (awards == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(awards.size)
            awards.forEach {
                // Each element serialises itself with the same flags, and the constructor rebuilds
                // it through UserAwardShell.CREATOR in the same position.
                it.writeToParcel(parcel, flags)
            }
        }
        if (monthStats == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(monthStats.size)
            monthStats.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (rates == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(rates.size)
            rates.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (details == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            details.writeToParcel(parcel, flags)
        }
        if (netStatus == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            netStatus.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isOwnProfile) 1 else 0)
        if (avgBets == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            avgBets.writeToParcel(parcel, flags)
        }
        if (top5Data == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            top5Data.writeToParcel(parcel, flags)
        }
        if (incomePerDay == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeFloat(incomePerDay!!)
        }
        // prize is written last and without a flag, because writeString already handles null.
        parcel.writeString(prize)
    }

    // The arguments are evaluated in the order they are written here, which matches writeToParcel.
    // Within each nullable field, the flag readInt runs first and the value is read only when the
    // flag is non-zero.
    private constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        hash = parcel.readString(),
        avatar = parcel.readString(),
        username = parcel.readString()!!,
        country = parcel.readString(),
        countryId = if (parcel.readInt() == 0) null else parcel.readInt(),
        bank = if (parcel.readInt() == 0) null else parcel.readFloat(),
        rank = if (parcel.readInt() == 0) null else parcel.readInt(),
        kapperPrice = if (parcel.readInt() == 0) null else parcel.readLong(),
        rankMove = if (parcel.readInt() == 0) null else parcel.readInt(),
        win = if (parcel.readInt() == 0) null else parcel.readInt(),
        lose = if (parcel.readInt() == 0) null else parcel.readInt(),
        draw = if (parcel.readInt() == 0) null else parcel.readInt(),
        winAmount = if (parcel.readInt() == 0) null else parcel.readLong(),
        passPs = if (parcel.readInt() == 0) null else parcel.readInt(),
        profi = parcel.readInt() != 0,
        kapper = parcel.readInt() != 0,
        friend = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        online = parcel.readInt() != 0,
        lastBets = if (parcel.readInt() == 0) null else {
            // The element count written before the items sets both the list capacity and how many
            // ints are read. A count of 0 yields an empty list rather than null.
            val cnt = parcel.readInt()
            val res = ArrayList<Int>(cnt)
            repeat(cnt) {
                res.add(parcel.readInt())
            }
            res
        },
        awards = if (parcel.readInt() == 0) null else {
            val cnt = parcel.readInt()
            val res = ArrayList<UserAwardShell>(cnt)
            repeat(cnt) {
                // Each award is rebuilt from the current parcel position, so its CREATOR must read
                // exactly what its writeToParcel wrote.
                res.add(UserAwardShell.CREATOR.createFromParcel(parcel))
            }
            res
        },
        monthStats = if (parcel.readInt() == 0) null else {
            val cnt = parcel.readInt()
            val res = ArrayList<MonthResult>(cnt)
            repeat(cnt) {
                res.add(MonthResult.CREATOR.createFromParcel(parcel))
            }
            res
        },
        rates = if (parcel.readInt() == 0) null else {
            val cnt = parcel.readInt()
            val res = ArrayList<PurchasesItem>(cnt)
            repeat(cnt) {
                res.add(PurchasesItem.CREATOR.createFromParcel(parcel))
            }
            res
        },
        details = if (parcel.readInt() == 0) null else UserDetails.CREATOR.createFromParcel(parcel),
        netStatus = if (parcel.readInt() == 0) null else NetworkStatus.CREATOR.createFromParcel(
            parcel
        ),
        isOwnProfile = parcel.readInt() != 0,
        avgBets = if (parcel.readInt() == 0) null else AvgDataBets.CREATOR.createFromParcel(parcel),
        top5Data = if (parcel.readInt() == 0) null else TopDataBets.CREATOR.createFromParcel(parcel),
        incomePerDay = if (parcel.readInt() == 0) null else parcel.readFloat(),
        prize = parcel.readString()
    )
}
