/*
 * Outcome-result variant reporting "Success", the same text SuccessOperation and SuccessStatus
 * return.
 */
package ru.evtatia.sdk.kassa.payments.metrics;

public final class SuccessResult extends OutcomeResult {

    public SuccessResult() {
        super(null);
    }

    @Override
    public String getValue() {
        return "Success";
    }
}
