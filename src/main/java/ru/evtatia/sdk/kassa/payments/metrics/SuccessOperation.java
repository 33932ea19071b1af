package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Represents an operation that has succeeded.
 */
public final class SuccessOperation extends OperationResult {

    /**
     * Passes null to OperationResult; the result is fixed by getValue.
     */
    public SuccessOperation() {
        super(null);
    }

    @Override
    public String getValue() {
        // Same text as SuccessResult and SuccessStatus, in a separate hierarchy.
        return "Success";
    }
}
