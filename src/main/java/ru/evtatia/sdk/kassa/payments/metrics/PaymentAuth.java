/*
 * AuthType variant reporting "paymentAuth", in the lower camel case that WithoutAuth and
 * EvtaTiaLogin also use.
 */
package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Represents a payment authentication type.
 */
public final class PaymentAuth extends AuthType {

    public PaymentAuth() {
        super(null);
    }

    @Override
    public String getValue() {
        return "paymentAuth";
    }
}
