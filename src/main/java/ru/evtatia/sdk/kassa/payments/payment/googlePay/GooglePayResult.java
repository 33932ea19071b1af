package ru.evtatia.sdk.kassa.payments.payment.googlePay;

/**
 * What a Google Pay flow returned (GooglePayHandler.handleResult).
 * Written from that caller (missing from the first commit); it reads no member of it.
 */
public class GooglePayResult {
}
