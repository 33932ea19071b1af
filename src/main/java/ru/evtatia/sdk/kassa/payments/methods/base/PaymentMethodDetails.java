package ru.evtatia.sdk.kassa.payments.methods.base;

import java.util.List;

import kotlin.Pair;

/**
 * Interface representing the details of a payment method.
 *
 * @param <T> The type of the payment method.
 */
public interface PaymentMethodDetails<T> extends PaymentMethod<T> {

    /**
     * Gets the request method.
     *
     * @return The request method.
     */
    RequestMethod getRequestMethod();

    /**
     * Gets a list of parameters associated with the payment method.
     *
     * @return A list of key-value pairs representing the parameters.
     */
    List<Pair<String, Object>> getParams();
}
