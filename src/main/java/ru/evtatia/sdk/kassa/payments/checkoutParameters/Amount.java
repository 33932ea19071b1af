package ru.evtatia.sdk.kassa.payments.checkoutParameters;

/**
 * A payment amount (OptionListLoader.load).
 * Written from that caller (missing from the first commit); it reads no member of it.
 */
public class Amount {
}
