/*
 * Holds a single metrics text, set once by the protected constructor and handed back unchanged by
 * getValue.
 */
package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Outcome of a payment flow (SuccessResult, FailureResult, CanceledResult).
 * Written from its subclasses (missing from the first commit): each passes null to this
 * constructor and overrides getValue() with its fixed text.
 */
public abstract class OutcomeResult {

    private final String value;

    protected OutcomeResult(String value) {
        // No check is made here, so null in means null out.
        this.value = value;
    }

    /** The metrics text of this value. */
    public String getValue() {
        return value;
    }
}
