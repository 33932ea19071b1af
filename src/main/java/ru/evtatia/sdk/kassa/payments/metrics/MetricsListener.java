package ru.evtatia.sdk.kassa.payments.metrics;

import ru.evtatia.sdk.kassa.payments.model.PaymentEvent;

/**
 * Listener interface for receiving payment events related to metrics.
 */
public interface MetricsListener {

    /**
     * Called when a payment event occurs.
     *
     * @param payload The payment event that occurred.
     */
    void onEvent(PaymentEvent payload);
}
