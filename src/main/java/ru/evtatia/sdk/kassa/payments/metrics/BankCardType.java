package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Represents a bank card payment type.
 */
public final class BankCardType extends PaymentType {

    /**
     * Passes null to PaymentType; the type is fixed by getValue.
     */
    public BankCardType() {
        super(null);
    }

    @Override
    public String getValue() {
        // Hyphenated and lower case, like "recurring-card".
        return "bank-card";
    }
}
