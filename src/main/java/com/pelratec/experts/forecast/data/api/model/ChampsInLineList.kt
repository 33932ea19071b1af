/*
 * Wraps a nullable list of ALineChamp items, which is the payload of ChampsInLineResponse.
 */
package com.pelratec.experts.forecast.data.api.model

data class ChampsInLineList(
    val champs: List<ALineChamp>?
)
