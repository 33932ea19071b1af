package ru.evtatia.sdk.kassa.payments.model;

/**
 * Outcome of a payment SDK call holding a {@code T} (OptionListLoader.load).
 * Written from that caller (missing from the first commit); it reads no member of it.
 *
 * @param <T> the type of the value on success
 */
public class Result2<T> {
}
