package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Represents the status of a failed result.
 */
public final class FailStatus extends ResultStatus {

    /**
     * Passes null to ResultStatus; the status string comes from getStatus instead.
     */
    public FailStatus() {
        super(null);
    }

    /**
     * Gets the string representation of the status.
     *
     * @return The string representation of the failed status ("Fail").
     */
    @Override
    public String getStatus() {
        // Same text as FailureResult and FailOperation, but returned through getStatus.
        return "Fail";
    }
}
