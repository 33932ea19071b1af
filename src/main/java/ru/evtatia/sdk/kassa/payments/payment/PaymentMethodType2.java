/*
 * Enumerates three payment method kinds, each holding its lower snake case string in the public
 * value field.
 */
package ru.evtatia.sdk.kassa.payments.payment;

public enum PaymentMethodType2 {

    WALLET("wallet"),
    LINKED_BANK_CARD("linked_bank_card"),
    UNKNOWN("unknown");

    public final String value;

    PaymentMethodType2(String value) {
        this.value = value;
    }

}
