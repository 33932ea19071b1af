/*
 * Callback interface with one method, onComplete, which takes no arguments and returns nothing.
 */
package ru.evtatia.sdk.kassa.payments.metrics;

public interface MetricsReporter2 {

    void onComplete();
}
