/*
 * Bank card event for the card scan action, offered as a shared INSTANCE; toString gives its name.
 */
package ru.evtatia.sdk.kassa.payments.metrics.bankCard;

public final class ScanBankCardAction extends BankCardEvent {
    public static final ScanBankCardAction INSTANCE = new ScanBankCardAction();

    public ScanBankCardAction() { super(null); }

    @Override
    public String toString() {
        return "scanBankCardAction";
    }
}
