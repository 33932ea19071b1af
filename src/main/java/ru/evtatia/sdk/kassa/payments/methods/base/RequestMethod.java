package ru.evtatia.sdk.kassa.payments.methods.base;

/**
 * The request method of a payment API method (getRequestMethod of PaymentMethodRequest and
 * PaymentMethodDetails).
 * Written from those callers (missing from the first commit); they read no member of it.
 */
public class RequestMethod {
}
