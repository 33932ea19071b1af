/*
 * Keeps one event name: the protected constructor stores it and toString returns it, so the event
 * prints as its name.
 */
package ru.evtatia.sdk.kassa.payments.metrics.bankCard;

/**
 * A bank card form event reported to metrics (CardNumberInputError, ScanBankCardAction...).
 * Written from its subclasses (missing from the first commit): each passes null to this
 * constructor and overrides toString() with its event name.
 */
public abstract class BankCardEvent {

    private final String name;

    protected BankCardEvent(String name) {
        // A null name makes toString return null.
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
