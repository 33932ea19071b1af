/*
 * PaymentSource variant reporting "Wallet", the counterpart of the "BankCard" value that
 * BankCardSource returns.
 */
package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Represents a wallet payment source.
 */
public final class WalletSource extends PaymentSource {

    public WalletSource() {
        super(null);
    }

    @Override
    public String getValue() {
        return "Wallet";
    }
}
