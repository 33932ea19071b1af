package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Represents a bank card payment source.
 */
public final class BankCardSource extends PaymentSource {

    /**
     * Passes null to PaymentSource; the source is carried by the overridden value.
     */
    public BankCardSource() {
        super(null);
    }

    /**
     * Gets the string representation of the bank card source.
     *
     * @return The string representation of the bank card source ("BankCard").
     */
    @Override
    public String getValue() {
        // Capitalised "BankCard", unlike the hyphenated "bank-card" used by BankCardType.
        return "BankCard";
    }
}
