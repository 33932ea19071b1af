/*
 * Keeps one metrics text: the protected constructor stores it and getValue returns it unchanged.
 */
package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Mode the payment screens run in (DefaultMode, CustomMode).
 * Written from its subclasses (missing from the first commit): each passes null to this
 * constructor and overrides getValue() with its fixed text.
 */
public abstract class PaymentMode {

    private final String value;

    protected PaymentMode(String value) {
        // No check is made here, so null in means null out.
        this.value = value;
    }

    /** The metrics text of this value. */
    public String getValue() {
        return value;
    }
}
