/*
 * Failure that wraps a ProcessError and parcels it as a nested Parcelable, so the concrete error
 * class is recorded and restored with it.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

data class FeatureFailure(
        val error: ProcessError
) : Failure(), Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<FeatureFailure> {

            override fun createFromParcel(parcel: Parcel): FeatureFailure {
                // The class loader lets the concrete error class be resolved on read. The !! makes
                // a missing entry throw instead of creating a failure with no error.
                return FeatureFailure( parcel.readParcelable<ProcessError>(FeatureFailure::class.java.classLoader)!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<FeatureFailure>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(error, flags)
    }
}
