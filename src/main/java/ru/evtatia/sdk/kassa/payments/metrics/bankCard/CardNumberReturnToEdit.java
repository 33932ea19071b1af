/*
 * Bank card event for returning to edit the card number, offered as a shared INSTANCE; toString
 * gives its name.
 */
package ru.evtatia.sdk.kassa.payments.metrics.bankCard;

public final class CardNumberReturnToEdit extends BankCardEvent {
    public static final CardNumberReturnToEdit INSTANCE = new CardNumberReturnToEdit();

    public CardNumberReturnToEdit() { super(null); }

    @Override
    public String toString() {
        return "cardNumberReturnToEdit";
    }
}
