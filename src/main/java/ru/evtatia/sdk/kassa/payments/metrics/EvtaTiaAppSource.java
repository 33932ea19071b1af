package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Represents the EvtaTia App source.
 */
public final class EvtaTiaAppSource extends AuthType2 {

    /**
     * Passes null to AuthType2; the source is carried by the overridden value.
     */
    public EvtaTiaAppSource() {
        super(null);
    }

    /**
     * Gets the string representation of the EvtaTia App source type.
     *
     * @return The string representation of the EvtaTia App source type ("evtatiaApp").
     */
    @Override
    public String getValue() {
        // Lower camel case "evtatiaApp", unlike the capitalised names used by other metrics
        // values.
        return "evtatiaApp";
    }
}
