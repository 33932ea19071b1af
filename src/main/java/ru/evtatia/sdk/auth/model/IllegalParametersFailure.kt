/*
 * Failure carrying an optional list of parameter names, parcelled and restored as a string list.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

data class IllegalParametersFailure(
        val parameterNames: List<String>? = null
) : Failure(), Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<IllegalParametersFailure> {

            override fun createFromParcel(parcel: Parcel): IllegalParametersFailure {
                // createStringArrayList mirrors writeStringList: a null list is written as null
                // and comes back as null, and an empty list stays empty.
                return IllegalParametersFailure(parcel.createStringArrayList())
            }

            override fun newArray(size: Int) = arrayOfNulls<IllegalParametersFailure>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(parameterNames)
    }

    override fun describeContents(): Int {
        return 0
    }
}
