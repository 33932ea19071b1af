package ru.evtatia.sdk.kassa.payments.payment.loadOptionList;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount;
import ru.evtatia.sdk.kassa.payments.model.OptionList;
import ru.evtatia.sdk.kassa.payments.model.Result2;
import ru.evtatia.sdk.kassa.payments.model.PaymentOption;

/**
 * Interface for loading a list of payment options.
 */
public interface OptionListLoader {

    /**
     * Loads a list of payment options.
     *
     * @param amount   The payment amount.
     * @param filter   A payment option.
     * @return A result containing an `OptionList` of payment options.
     */
    Result2<OptionList> load(Amount amount, PaymentOption filter);
}
