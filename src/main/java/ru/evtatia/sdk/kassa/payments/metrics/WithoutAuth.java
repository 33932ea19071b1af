package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Represents a payment without authentication.
 */
public final class WithoutAuth extends AuthType {

    /**
     * Passes null to AuthType; the type is fixed by getValue.
     */
    public WithoutAuth() {
        super(null);
    }

    /**
     * Gets the string representation of the no-authentication type.
     *
     * @return The string representation of the no-authentication type ("withoutAuth").
     */
    @Override
    public String getValue() {
        // Lower camel case, matching the other AuthType values "paymentAuth" and "evtaTiaLogin".
        return "withoutAuth";
    }
}
