package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Represents a EvtaTia customer identity.
 */
public final class EvtaTiaCustomerId extends UserIdentity {

    /**
     * Passes null to UserIdentity; the identity type is fixed by getValue.
     */
    public EvtaTiaCustomerId() {
        super(null);
    }

    /**
     * Gets the string representation of the EvtaTia customer identity type.
     *
     * @return The string representation of the EvtaTia customer ID type ("EvtaTia, CustomerId").
     */
    @Override
    public String getValue() {
        // A single value holding a comma and a space, not two separate values.
        return "EvtaTia, CustomerId";
    }
}
