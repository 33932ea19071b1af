package ru.evtatia.sdk.kassa.payments.metrics;

import ru.evtatia.sdk.kassa.payments.model.PaymentEvent;

/**
 * Callback interface for receiving payment events related to metrics.
 */
public interface MetricsCallback {

    /**
     * Called when a payment event occurs.
     *
     * @param payload The payment event that occurred.
     */
    void onResult(PaymentEvent payload);

}
