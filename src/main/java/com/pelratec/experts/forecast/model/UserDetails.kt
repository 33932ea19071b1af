/*
 * Holds a user's profile, ranking and account-edit fields, and flattens them into an Android
 * Parcel so the object can pass between components. The parcel constructor reads the fields back
 * in exactly the order writeToParcel writes them. Nullable Booleans and the Gender are stored as a
 * presence flag followed by the value. Any added or reordered field must change both methods
 * together, or every later read shifts and returns wrong values.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class UserDetails(
        var location: String? = null,
        var age: String? = null,
        var views: String? = null,
        var betsPerWeek: String? = null,
        var regDate: String? = null,

        var about: String? = null,
        var strategy: String? = null,
        var positionIn1Month: String? = "-",
        var positionIn3Month: String? = "-",
        var positionInTotal: String? = "-",
        var positionIn1MonthUp: Boolean? = null,
        var positionIn3MonthUp: Boolean? = null,
        var positionInTotalUp: Boolean? = null,

        var currPassword: String? = null,
        var newPassword: String? = null,
        var email: String = "",
        var phone: String? = null,
        var phoneCode: String? = null,
        var gender: Gender? = null,
        var birthday: String? = null,
        val avatarBytes: String = "",
        var name: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                // A zero flag means the Boolean was null, so no second int is read. Otherwise the
                // next int gives the value: for example, flag 1 followed by 0 yields false.
                if (it == 0) null
                else parcel.readInt() != 0

            },
            parcel.readInt().let {
                if (it == 0) null
                else parcel.readInt() != 0

            },
            parcel.readInt().let {
                if (it == 0) null
                else parcel.readInt() != 0

            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                // Gender is rebuilt through its own CREATOR only when the flag is nonzero, which
                // matches writeToParcel writing 1 and then the Gender data.
                if (it != 0) Gender.CREATOR.createFromParcel(parcel) else null
            },
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(location)
        parcel.writeString(age)
        parcel.writeString(views)
        parcel.writeString(betsPerWeek)
        parcel.writeString(regDate)
        parcel.writeString(about)
        parcel.writeString(strategy)
        parcel.writeString(positionIn1Month)
        parcel.writeString(positionIn3Month)
        parcel.writeString(positionInTotal)
        // Inside apply, this is the nullable Boolean. A null writes 0; a value writes 1 and then 1
        // or 0, which the constructor's let blocks decode.
        positionIn1MonthUp.apply {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (this) 1 else 0)
            }
        }
        positionIn3MonthUp.apply {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (this) 1 else 0)
            }
        }
        positionInTotalUp.apply {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (this) 1 else 0)
            }
        }
        parcel.writeString(currPassword)
        parcel.writeString(newPassword)
        // email and avatarBytes are non-null properties, and the constructor depends on that when
        // it applies !! to those two reads.
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(phoneCode)
        gender.apply {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Gender writes its own fields here, so its layout must stay in step with
                // Gender.CREATOR.
                this.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(birthday)
        parcel.writeString(avatarBytes)
        parcel.writeString(name)
    }

    /**
     * A return of 0 tells the Parcelable framework that no special objects, such as file
     * descriptors, are included.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances. createFromParcel delegates to the parcel
     * constructor, and newArray returns an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<UserDetails> {
        override fun createFromParcel(parcel: Parcel): UserDetails {
            return UserDetails(parcel)
        }

        override fun newArray(size: Int): Array<UserDetails?> {
            return arrayOfNulls(size)
        }
    }

}
