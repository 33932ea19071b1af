/*
 * Carries the country calling codes offered when the phone number is typed in raw form.
 */
package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.CountryCallingCode

data class PhoneInputRaw(
    @SerializedName("countryCallingCodes")
    val countryCallingCodes: List<CountryCallingCode>,
)
