/*
 * Holds a single metrics text, set once by the protected constructor and handed back unchanged by
 * getValue.
 */
package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Where a payment's money comes from (BankCardSource, WalletSource).
 * Written from its subclasses (missing from the first commit): each passes null to this
 * constructor and overrides getValue() with its fixed text.
 */
public abstract class PaymentSource {

    private final String value;

    protected PaymentSource(String value) {
        // Stored as given, so a null argument makes getValue return null.
        this.value = value;
    }

    /** The metrics text of this value. */
    public String getValue() {
        return value;
    }
}
