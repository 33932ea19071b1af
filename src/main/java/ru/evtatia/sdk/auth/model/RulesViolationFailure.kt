/*
 * Failure that names which RuleViolationType was broken; the enum goes through the Parcel as its
 * constant name and is turned back into a constant with valueOf.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

data class RulesViolationFailure(val rule: RuleViolationType) : Failure(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(rule.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RulesViolationFailure> = object : Parcelable.Creator<RulesViolationFailure> {
            // Throws if the string read is null (because of !!) or matches no RuleViolationType
            // constant.
            override fun createFromParcel(source: Parcel) = RulesViolationFailure(RuleViolationType.valueOf(source.readString()!!))
            override fun newArray(size: Int) = arrayOfNulls<RulesViolationFailure>(size)
        }
    }

}
