/*
 * Bank card event for continuing past card number entry, offered as a shared INSTANCE; toString
 * gives its name.
 */
package ru.evtatia.sdk.kassa.payments.metrics.bankCard;

public final class CardNumberContinueAction extends BankCardEvent {
    public static final CardNumberContinueAction INSTANCE = new CardNumberContinueAction();

    public CardNumberContinueAction() { super(null); }

    @Override
    public String toString() {
        return "cardNumberContinueAction";
    }
}
