package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Represents the default mode.
 */
public final class DefaultMode extends PaymentMode {

    /**
     * Passes null to the PaymentMode constructor; the mode is carried by the overridden value.
     */
    public DefaultMode() {
        super(null);
    }

    /**
     * Gets the string representation of the default mode.
     *
     * @return The string representation of the default mode ("Default").
     */
    @Override
    public String getValue() {
        // Reported as the fixed string "Default" for every instance.
        return "Default";
    }
}
