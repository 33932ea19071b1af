/*
 * Outcome-result variant whose metrics value is the fixed string "Canceled".
 */
package ru.evtatia.sdk.kassa.payments.metrics;

public final class CanceledResult extends OutcomeResult {

    public CanceledResult() {
        super(null);
    }

    @Override
    public String getValue() {
        return "Canceled";
    }
}
