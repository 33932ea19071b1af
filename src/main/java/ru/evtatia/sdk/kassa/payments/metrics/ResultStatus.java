/*
 * Holds one metrics text, set by the protected constructor and read back through getStatus, not
 * getValue.
 */
package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Status of a result (SuccessStatus, FailStatus).
 * Written from its subclasses (missing from the first commit): each passes null to this
 * constructor and overrides getStatus() with its fixed text.
 */
public abstract class ResultStatus {

    private final String value;

    protected ResultStatus(String value) {
        // No check is made here, so null in means null out.
        this.value = value;
    }

    /** The metrics text of this value. */
    public String getStatus() {
        return value;
    }
}
