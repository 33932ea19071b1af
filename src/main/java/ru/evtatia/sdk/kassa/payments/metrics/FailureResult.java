/*
 * Outcome-result variant reporting "Fail", the same text FailOperation and FailStatus return.
 */
package ru.evtatia.sdk.kassa.payments.metrics;

public final class FailureResult extends OutcomeResult {

    public FailureResult() {
        super(null);
    }

    @Override
    public String getValue() {
        return "Fail";
    }
}
