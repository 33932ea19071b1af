package ru.evtatia.sdk.kassa.payments.model;

/**
 * A payment event passed to metrics (MetricsCallback.onResult, MetricsListener.onEvent).
 * Written from those callers (missing from the first commit); they read no member of it.
 */
public abstract class PaymentEvent {
}
