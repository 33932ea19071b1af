package ru.evtatia.sdk.kassa.payments.methods.base;

/**
 * A payment API method returning a {@code T}; PaymentMethodRequest and PaymentMethodDetails
 * extend it.
 * Written from those callers (missing from the first commit); they use no member of it.
 *
 * @param <T> the type of the method's result
 */
public interface PaymentMethod<T> {
}
