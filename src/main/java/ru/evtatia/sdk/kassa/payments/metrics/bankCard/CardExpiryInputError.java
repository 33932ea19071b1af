/*
 * Bank card event for an expiry input error, offered as a shared INSTANCE; toString gives its
 * event name.
 */
package ru.evtatia.sdk.kassa.payments.metrics.bankCard;

public final class CardExpiryInputError extends BankCardEvent {
    public static final CardExpiryInputError INSTANCE = new CardExpiryInputError();

    public CardExpiryInputError() { super(null); }

    @Override
    public String toString() {
        return "cardExpiryInputError";
    }
}
