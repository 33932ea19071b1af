/*
 * Online flag plus optional details text.
 */
package com.pelratec.experts.forecast.data.api.model

data class ANetworkStatus(
    val online: Boolean,
    val details: String?
)
