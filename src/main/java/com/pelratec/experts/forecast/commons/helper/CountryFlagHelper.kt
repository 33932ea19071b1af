/*
 * Maps numeric country ids to a flag drawable and a name string, with id 0 a selection placeholder
 * entry. Lookups go both ways: findCountryId turns a displayed name back into an id, and indexOfId
 * turns an id into a position in the lists from getFlagIds and getCountryNames.
 * getFlagIdentifierForId instead resolves a drawable named after the id at runtime, falling back
 * to defaultFlagId.
 */
package com.pelratec.experts.forecast.commons.helper

import android.content.Context
import com.pelratec.experts.forecast.R

class CountryFlagHelper(private val context: Context) {

    /**
     * Insertion-ordered; the getters and indexOfId rely on this order, so adding an entry in the
     * middle of init shifts every later position.
     */
    private var countries: MutableMap<Int, CountryDetails> = mutableMapOf()
    /**
     * Fallback when no drawable matches the name built from an id.
     */
    private val defaultFlagId: Int = R.drawable.id223

    init {
        countries[0] = CountryDetails(R.drawable.icons8_flag, R.string.edit_user_countries_select)
        countries[1] = CountryDetails(R.drawable.id1, R.string.edit_user_countries_rus) //Russia
        countries[2] = CountryDetails(R.drawable.id2, R.string.edit_user_countries_ukr) //Ukraine
        countries[6] = CountryDetails(R.drawable.id6, R.string.edit_user_countries_az) //Azerbaijan
        countries[11] = CountryDetails(R.drawable.id11, R.string.edit_user_countries_rum) //Romania
        countries[15] = CountryDetails(R.drawable.id15, R.string.edit_user_countries_ar) //Armenia
        countries[22] = CountryDetails(R.drawable.id22, R.string.edit_user_countries_by) //Belarus
        countries[40] = CountryDetails(R.drawable.id40, R.string.edit_user_countries_vng) //Hungary
        countries[53] = CountryDetails(R.drawable.id53, R.string.edit_user_countries_ger) //Germany
        countries[61] = CountryDetails(R.drawable.id61, R.string.edit_user_countries_gr) //Georgia
        countries[78] = CountryDetails(R.drawable.id78, R.string.edit_user_countries_sp) //Spain
        countries[82] = CountryDetails(R.drawable.id82, R.string.edit_user_countries_kz) //Kazakhstan
        countries[100] = CountryDetails(R.drawable.id100, R.string.edit_user_countries_kir) //Kyrgyzstan
        countries[102] = CountryDetails(R.drawable.id102, R.string.edit_user_countries_lat) //Latvia
        countries[107] = CountryDetails(R.drawable.id107, R.string.edit_user_countries_lit) //Lithuania
        countries[147] = CountryDetails(R.drawable.id147, R.string.edit_user_countries_pl) //Poland
        countries[153] = CountryDetails(R.drawable.id153, R.string.edit_user_countries_us) //USA
        countries[168] = CountryDetails(R.drawable.id168, R.string.edit_user_countries_srb) //Serbia
        countries[178] = CountryDetails(R.drawable.id178, R.string.edit_user_countries_tdj) //Tajikistan
        countries[190] = CountryDetails(R.drawable.id190, R.string.edit_user_countries_tc) //Turkey
        countries[192] = CountryDetails(R.drawable.id192, R.string.edit_user_countries_uz) //Uzbekistan
        countries[197] = CountryDetails(R.drawable.id197, R.string.edit_user_countries_fl) //Finland
        countries[204] = CountryDetails(R.drawable.id204, R.string.edit_user_countries_cr) //Czech Republic
        countries[212] = CountryDetails(R.drawable.id212, R.string.edit_user_countries_est) //Estonia
    }
    private fun getFlagIdentifier(name: String): Int {
        // getIdentifier returns 0 when no resource of that name and type exists in this package.
        val ans = context.resources.getIdentifier(name, "drawable", context.packageName)
        return if (ans == 0) defaultFlagId else ans
    }

    fun findCountryId(country: String): Int {
        // Matches the localized name ignoring case, so a name given in another locale finds
        // nothing.
        val filteredMapCountries = countries.filter { context.getString(it.value.nameId).equals(country, ignoreCase = true) }
        // first() throws NoSuchElementException when no entry matched.
        return filteredMapCountries.keys.first()
    }

    fun getFlagIdentifierForId(id: Int?): Int {
        // The name is built from the id, e.g. 53 gives "id53", matching R.drawable.id53; a null id
        // gives "idnull".
        return getFlagIdentifier("id$id")
    }

    fun getFlagIds(): List<Int> {
        return countries.entries.map { it.value.flagId }
    }

    fun getCountryNames() : List<String> {
        return countries.entries.map {  context.getString(it.value.nameId) }
    }

    fun indexOfId(id: Int?) : Int {
        // Positions follow map order, e.g. 22 gives 6 (keys 0, 1, 2, 6, 11, 15, 22); an unknown or
        // null id gives -1.
        return countries.keys.toCollection(ArrayList()).indexOf(id)
    }
}
