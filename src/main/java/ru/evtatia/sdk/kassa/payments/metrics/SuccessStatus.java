package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Represents the status of a successful result.
 */
public final class SuccessStatus extends ResultStatus {

    /**
     * Passes null to ResultStatus; the status string comes from getStatus instead.
     */
    public SuccessStatus() {
        super(null);
    }

    /**
     * Gets the string representation of the status.
     *
     * @return The string representation of the successful status ("Success").
     */
    @Override
    public String getStatus() {
        // Same text as SuccessResult and SuccessOperation, but returned through getStatus.
        return "Success";
    }
}
