package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Represents a custom mode.
 */
public final class CustomMode extends PaymentMode {

    /**
     * Passes null to PaymentMode; the mode is carried by the overridden value.
     */
    public CustomMode() {
        super(null);
    }

    /**
     * Gets the string representation of the custom mode.
     *
     * @return The string representation of the custom mode ("Custom").
     */
    @Override
    public String getValue() {
        // Reported as the fixed string "Custom" for every instance.
        return "Custom";
    }
}
