package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Represents EvtaTia login authentication type.
 */
public final class EvtaTiaLogin extends AuthType {

    /**
     * Passes null to AuthType; the type is fixed by getValue.
     */
    public EvtaTiaLogin() {
        super(null);
    }

    @Override
    public String getValue() {
        // Written "evtaTia" here, while EvtaTiaAppSource writes "evtatia".
        return "evtaTiaLogin";
    }
}
