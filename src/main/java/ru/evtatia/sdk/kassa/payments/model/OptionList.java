package ru.evtatia.sdk.kassa.payments.model;

/**
 * The payment options loaded for an amount (OptionListLoader.load).
 * Written from that caller (missing from the first commit); it reads no member of it.
 */
public class OptionList {
}
