package ru.evtatia.sdk.auth.account.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/**
 * Data class representing social account information.
 *
 * This class holds information about a user's social account, including
 * the title of the account and the associated OAuth service provider.
 *
 * @property title The title of the social account. It can be null if not provided.
 * @property service The OAuth service provider associated with the social account.
 *
 */
data class SocialAccount(
    @SerializedName("title")
    val title: String?,
    @SerializedName("service")
    val service: OauthServiceProvider,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            // The enum is written by its constant name, so renaming a constant of
            // OauthServiceProvider breaks reading parcels written before the rename.
            writeString(service.name)
        }
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SocialAccount> {
            // Fields are read in the order writeToParcel writes them; a null title reads back as
            // null, and a missing service name throws.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                SocialAccount(
                    readString(),
                    readString()!!.let { OauthServiceProvider.valueOf(it) },
                )
            }

            override fun newArray(size: Int): Array<SocialAccount?> = arrayOfNulls(size)
        }
    }
}
