/*
 * Tags coefficient list items with a type whose integer value serves as the RecyclerView view
 * type.
 */
package com.pelratec.experts.forecast.features.prediction.create.bet.adapter

abstract class CoefViewType(){
    abstract val type: CoefItemType
    enum class CoefItemType(val value: Int){
        COEF_NAME(1), COEF_CELL_SMALL(2), COEF_CELL_BIG(3)
    }
}
