package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Represents an operation that has failed.
 */
public final class FailOperation extends OperationResult {

    /**
     * Passes null to OperationResult; the result is fixed by getValue.
     */
    public FailOperation() {
        super(null);
    }

    @Override
    public String getValue() {
        return "Fail";
    }
}
