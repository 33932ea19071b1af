package ru.evtatia.sdk.kassa.payments.model;

/**
 * A way to pay offered to the user (PaymentOptionHolder, OptionListLoader).
 * Written from those callers (missing from the first commit); they read no member of it.
 */
public class PaymentOption {
}
