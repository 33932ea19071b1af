/*
 * Keeps one metrics text: the protected constructor stores it and getValue returns it unchanged.
 */
package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Result of one operation (SuccessOperation, FailOperation).
 * Written from its subclasses (missing from the first commit): each passes null to this
 * constructor and overrides getValue() with its fixed text.
 */
public abstract class OperationResult {

    private final String value;

    protected OperationResult(String value) {
        // Stored as given, so a null argument makes getValue return null.
        this.value = value;
    }

    /** The metrics text of this value. */
    public String getValue() {
        return value;
    }
}
