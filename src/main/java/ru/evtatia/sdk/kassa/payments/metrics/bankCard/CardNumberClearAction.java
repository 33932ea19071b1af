/*
 * Bank card event for clearing the card number, offered as a shared INSTANCE; toString gives its
 * name.
 */
package ru.evtatia.sdk.kassa.payments.metrics.bankCard;

public final class CardNumberClearAction extends BankCardEvent {
    public static final CardNumberClearAction INSTANCE = new CardNumberClearAction();

    public CardNumberClearAction() { super(null); }

    @Override
    public String toString() {
        return "cardNumberClearAction";
    }
}
