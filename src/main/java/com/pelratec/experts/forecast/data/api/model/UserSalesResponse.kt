/*
 * Holds a status flag, a message and AUserSaleItem lists nested three levels deep.
 */
package com.pelratec.experts.forecast.data.api.model

data class UserSalesResponse(
    override val status: Boolean,
    override val message: String,
    val data: List<List<List<AUserSaleItem>>>?
) : CommonDataType {
    /**
     * Returns data itself, so null stays null and the nesting is not flattened.
     */
    override val dataObj: List<List<List<AUserSaleItem>>>? get() = data
}
