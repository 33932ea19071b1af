/*
 * Translates payment cancellation reason codes into string resource ids for user-facing messages.
 * Each constant holds a code as it is received along with its message resource, and the companion
 * lookup scans the constants for an exact code match.
 */
package com.pelratec.experts.forecast.model

import com.pelratec.experts.forecast.R

enum class CancellationStatus(val code: String, val strId: Int) {
    /**
     * The constant's name differs from its code, so lookups must go through code and not through
     * the enum name.
     */
    SECURE_FAILED("3d_secure_failed", R.string.yoo_cancel_3d_secure_failed),
    CALL_ISSUER("call_issuer", R.string.yoo_cancel_call_issuer),
    CANCELED_BY_MERCHANT("canceled_by_merchant", R.string.yoo_cancel_canceled_by_merchant),
    CARD_EXPIRED("card_expired", R.string.yoo_cancel_card_expired),
    COUNTRY_FORBIDDEN("country_forbidden", R.string.yoo_cancel_country_forbidden),
    EXPIRED_ON_CAPTURE("expired_on_capture", R.string.yoo_cancel_expired_on_capture),
    EXPIRED_ON_CONFIRMATION("expired_on_confirmation", R.string.yoo_cancel_expired_on_confirmation),
    FRAUD_SUSPECTED("fraud_suspected", R.string.yoo_cancel_fraud_suspected),
    GENERAL_DECLINE("general_decline", R.string.yoo_cancel_general_decline),
    IDENTIFICATION_REQUIRED("identification_required", R.string.yoo_cancel_identification_required),
    INSUFFICIENT_FUNDS("insufficient_funds", R.string.yoo_cancel_insufficient_funds),
    INTERNAL_TIMEOUT("internal_timeout", R.string.yoo_cancel_internal_timeout),
    INVALID_CARD_NUMBER("invalid_card_number", R.string.yoo_cancel_invalid_card_number),
    INVALID_CSC("invalid_csc", R.string.yoo_cancel_invalid_csc),
    ISSUER_UNAVAILABLE("issuer_unavailable", R.string.yoo_cancel_issuer_unavailable),
    PAYMENT_METHOD_LIMIT_EXCEEDED("payment_method_limit_exceeded", R.string.yoo_cancel_payment_method_limit_exceeded),
    PAYMENT_METHOD_RESTRICTED("payment_method_restricted", R.string.yoo_cancel_payment_method_restricted),
    /**
     * Reuses the general-decline message, so permission_revoked and general_decline show the same
     * text.
     */
    PERMISSION_REVOKED("permission_revoked", R.string.yoo_cancel_general_decline),
    UNSUPPORTED_MOBILE_OPERATOR("unsupported_mobile_operator", R.string.yoo_cancel_unsupported_mobile_operator);

    companion object {
        /**
         * Matching is exact and case-sensitive. An unknown code returns -1, which is not a valid
         * resource id, so callers must check for it before they pass the result to getString.
         */
        fun getStrIdByCode(code: String) : Int {
            for (e in values()) {
                if (e.code == code) return e.strId
            }
            return -1
        }
    }
}
