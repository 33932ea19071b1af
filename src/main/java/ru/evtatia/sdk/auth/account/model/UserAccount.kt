package ru.evtatia.sdk.auth.account.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class representing a user's account information.
 *
 * This class includes information such as the user's unique identifier,
 * contact details, display name, password, avatar, language preference,
 * list of services, and social accounts.
 *
 * @property uid Unique identifier for the user.
 * @property email Email information of the user.
 * @property phone Phone information of the user.
 * @property displayName Display name information.
 * @property password Password information.
 * @property avatar Avatar information.
 * @property language Language information.
 * @property services List of services associated with the user's account.
 * @property socialAccounts List of social accounts connected to the user's account, if any.
 *
 */

data class UserAccount(
    @SerializedName("uid")
    val uid: String,
    @SerializedName("email")
    val email: EmailInfo,
    @SerializedName("phone")
    val phone: PhoneInfo,
    @SerializedName("displayName")
    val displayName: DisplayNameInfo,
    @SerializedName("password")
    val password: PasswordInfo,
    @SerializedName("avatar")
    val avatar: AvatarInfo,
    @SerializedName("language")
    val language: LanguageInfo,
    @SerializedName("services")
    val services: List<Service>,
    @SerializedName("socialAccounts")
    val socialAccounts: List<SocialAccount>?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The read side in CREATOR must follow this exact order, because the nested objects write
        // their fields inline with no length or marker, so any change here must be mirrored there.
        with(parcel) {
            writeString(uid)
            // The nested info objects are written inline rather than through writeParcelable, so
            // no class name goes in and CREATOR reads each one directly.
            email.writeToParcel(parcel, flags)
            phone.writeToParcel(parcel, flags)
            displayName.writeToParcel(parcel, flags)
            password.writeToParcel(parcel, flags)
            avatar.writeToParcel(parcel, flags)
            language.writeToParcel(parcel, flags)
            // Services are never null, so only the size is written, with no flag; an empty list
            // writes just 0.
            services.let {
                writeInt(it.size)
                it.forEach { service -> service.writeToParcel(this, flags) }
            }
            // A 1 or 0 flag comes before the list so that null and an empty list stay distinct; an
            // empty list writes 1 then 0.
            socialAccounts?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { account -> account.writeToParcel(this, flags) }
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserAccount> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                UserAccount(
                    readString()!!,
                    EmailInfo.CREATOR.createFromParcel(this),
                    PhoneInfo.CREATOR.createFromParcel(this),
                    DisplayNameInfo.CREATOR.createFromParcel(this),
                    PasswordInfo.CREATOR.createFromParcel(this),
                    AvatarInfo.CREATOR.createFromParcel(this),
                    LanguageInfo.CREATOR.createFromParcel(this),
                    mutableListOf<Service>().let {
                        // The size read here is the count written in writeToParcel; each service
                        // then consumes its own fields from the same parcel.
                        val size = readInt()
                        repeat(size) { _ ->
                            it.add(Service.CREATOR.createFromParcel(this))
                        }
                        it
                    },
                    when (readInt()) {
                        0 -> null
                        else -> {
                            mutableListOf<SocialAccount>().let {
                                val size = readInt()
                                repeat(size) { _ ->
                                    it.add(SocialAccount.CREATOR.createFromParcel(this))
                                }
                                it
                            }
                        }
                    },
                )
            }

            override fun newArray(size: Int): Array<UserAccount?> = arrayOfNulls(size)
        }
    }
}
