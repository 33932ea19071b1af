/*
 * Keeps a fixed map from numeric country ids to a dialing code, flag drawable and name resource,
 * and exposes three lists read from it. All three getters walk the same map, so position i in each
 * list refers to the same entry. mutableMapOf keeps insertion order, so the lists follow the order
 * of the init block (ids 0, 1, 2, 6, …, 212) rather than any sort. getNames resolves strings
 * through the context on every call.
 */
package com.pelratec.experts.forecast.commons.helper

import android.content.Context
import com.pelratec.experts.forecast.R

class CountryCodeHelper(private val context: Context) {

    /**
     * Its keys are the same ids used in CountryFlagHelper. Ids 0 and 1 hold identical +7 entries,
     * so that entry appears twice in every list; getCodes() starts "+7", "+7", "+380".
     */
    private var countryCodes: MutableMap<Int, CountryCodeDetails> = mutableMapOf()

    init {
        countryCodes[0] = CountryCodeDetails("+7",R.drawable.id1, R.string.edit_user_country_cd_rus) //Russia
        countryCodes[1] = CountryCodeDetails("+7",R.drawable.id1, R.string.edit_user_country_cd_rus) //Russia
        countryCodes[2] = CountryCodeDetails("+380",R.drawable.id2, R.string.edit_user_country_cd_ukr) //Ukraine
        countryCodes[6] = CountryCodeDetails("+994",R.drawable.id6, R.string.edit_user_country_cd_az) //Azerbaijan
        countryCodes[11] = CountryCodeDetails("+40",R.drawable.id11, R.string.edit_user_country_cd_rom) //Romania
        countryCodes[15] = CountryCodeDetails("+374",R.drawable.id15, R.string.edit_user_country_cd_ar) //Armenia
        countryCodes[22] = CountryCodeDetails("+375",R.drawable.id22, R.string.edit_user_country_cd_by) //Belarus
        countryCodes[40] = CountryCodeDetails("+36",R.drawable.id40, R.string.edit_user_country_cd_vng) //Hungary
        countryCodes[53] = CountryCodeDetails("+49",R.drawable.id53, R.string.edit_user_country_cd_ger) //Germany
        countryCodes[61] = CountryCodeDetails("+995",R.drawable.id61, R.string.edit_user_country_cd_gr) //Georgia
        countryCodes[78] = CountryCodeDetails("+34",R.drawable.id78, R.string.edit_user_country_cd_esp) //Spain
        countryCodes[82] = CountryCodeDetails("+7",R.drawable.id82, R.string.edit_user_country_cd_kz) //Kazakhstan
        countryCodes[100] = CountryCodeDetails("+996",R.drawable.id100, R.string.edit_user_country_cd_kir) //Kyrgyzstan
        countryCodes[102] = CountryCodeDetails("+371",R.drawable.id102, R.string.edit_user_country_cd_lat) //Latvia
        countryCodes[107] = CountryCodeDetails("+370",R.drawable.id107, R.string.edit_user_country_cd_lit) //Lithuania
        countryCodes[147] = CountryCodeDetails("+48",R.drawable.id147, R.string.edit_user_country_cd_pol) //Poland
        countryCodes[153] = CountryCodeDetails("+1",R.drawable.id153, R.string.edit_user_country_cd_usa) //USA
        countryCodes[168] = CountryCodeDetails("+381",R.drawable.id168, R.string.edit_user_country_cd_serb) //Serbia
        countryCodes[178] = CountryCodeDetails("+992",R.drawable.id178, R.string.edit_user_country_cd_taj) //Tajikistan
        countryCodes[190] = CountryCodeDetails("+90",R.drawable.id190, R.string.edit_user_country_cd_turk) //Turkey
        countryCodes[192] = CountryCodeDetails("+998",R.drawable.id192, R.string.edit_user_country_cd_uz) //Uzbekistan
        countryCodes[197] = CountryCodeDetails("+358",R.drawable.id197, R.string.edit_user_country_cd_fl) //Finland
        countryCodes[204] = CountryCodeDetails("+420",R.drawable.id204, R.string.edit_user_country_cd_cz) //Czech Republic
        countryCodes[212] = CountryCodeDetails("+372",R.drawable.id212, R.string.edit_user_country_cd_est) //Estonia
    }

    private val defaultFlagId: Int = R.drawable.id223

    fun getFlagIds(): List<Int> {
        return countryCodes.entries.map { it.value.flagId }
    }

    fun getNames() : List<String> {
        // Looking names up per call means the list follows the context's current locale.
        return countryCodes.entries.map {  context.getString(it.value.nameId) }
    }

    fun getCodes() : List<String> {
        return countryCodes.entries.map {  it.value.code }
    }

}
