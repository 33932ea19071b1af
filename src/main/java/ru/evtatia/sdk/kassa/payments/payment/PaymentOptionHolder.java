package ru.evtatia.sdk.kassa.payments.payment;

import ru.evtatia.sdk.kassa.payments.model.PaymentOption;

/**
 * Interface representing an object that holds a payment option.
 */
public interface PaymentOptionHolder {

    /**
     * Gets the payment option associated with the holder.
     *
     * @return The payment option.
     */
    PaymentOption getOption();

    /**
     * Sets the payment option for the holder.
     *
     * @param payload The payment option to set.
     */
    void setOption(PaymentOption payload);
}
