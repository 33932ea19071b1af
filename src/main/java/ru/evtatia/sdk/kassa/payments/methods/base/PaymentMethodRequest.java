package ru.evtatia.sdk.kassa.payments.methods.base;

import java.io.IOException;
import java.util.List;

import kotlin.Pair;

import org.json.JSONException;

/**
 * Interface representing a request for a payment method.
 *
 * @param <T> The type of the payment method.
 */
public interface PaymentMethodRequest<T> extends PaymentMethod<T> {

    /**
     * Gets the request method.
     *
     * @return RequestMethod object of this request.
     */
    RequestMethod getRequestMethod();

    /**
     * Gets a list of key-value pairs representing parameters.
     *
     * @return List of key-value pairs representing parameters.
     * @throws IOException   If there's an I/O error.
     * @throws JSONException If there's a JSON parsing error.
     */
    List<Pair<String, Object>> getParams() throws IOException, JSONException;
}
