package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Represents a recurring card payment type.
 */
public final class RecurringCardType extends PaymentType {

    /**
     * Passes null to PaymentType; the type is fixed by getValue.
     */
    public RecurringCardType() {
        super(null);
    }

    /**
     * Gets the string representation of the recurring card type.
     *
     * @return The string representation of the recurring card type ("recurring-card").
     */
    @Override
    public String getValue() {
        // Hyphenated and lower case, like "bank-card" in BankCardType.
        return "recurring-card";
    }
}
