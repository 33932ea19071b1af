/*
 * Bank card event for a successful card number input, offered as a shared INSTANCE; toString gives
 * its name.
 */
package ru.evtatia.sdk.kassa.payments.metrics.bankCard;

public final class CardNumberInputSuccess extends BankCardEvent {
    public static final CardNumberInputSuccess INSTANCE = new CardNumberInputSuccess();

    public CardNumberInputSuccess() { super(null); }

    @Override
    public String toString() {
        return "cardNumberInputSuccess";
    }
}
