package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Represents the hidden visibility mode.
 */
public final class HiddenVisibility extends VisibilityMode {

    /**
     * Passes null to VisibilityMode; the mode is carried by the overridden value.
     */
    public HiddenVisibility() {
        super(null);
    }

    /**
     * Gets the string representation of the hidden visibility mode.
     *
     * @return The string representation of the hidden visibility mode ("Hidden").
     */
    @Override
    public String getValue() {
        // Reported as the fixed, capitalised string "Hidden".
        return "Hidden";
    }
}
