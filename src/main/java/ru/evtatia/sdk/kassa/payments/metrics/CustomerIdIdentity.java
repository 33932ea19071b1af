package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Represents a customer identified by their Customer ID.
 */
public final class CustomerIdIdentity extends UserIdentity {

    public CustomerIdIdentity() {
        super(null);
    }

    /**
     * Gets the string representation of the customer identity type.
     *
     * @return The string representation of the Customer ID type ("CustomerId").
     */
    @Override
    public String getValue() {
        return "CustomerId";
    }
}
