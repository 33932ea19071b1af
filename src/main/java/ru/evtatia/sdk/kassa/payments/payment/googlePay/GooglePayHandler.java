package ru.evtatia.sdk.kassa.payments.payment.googlePay;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Interface representing a handler for Google Pay.
 */
public interface GooglePayHandler {

    /**
     * Launches the Google Pay flow.
     *
     * @param fragment     The fragment from which to launch the Google Pay flow.
     * @param requestCode  The request code to be used for starting the activity.
     */
    void launch(Fragment fragment, int requestCode);

    /**
     * Checks if Google Pay is available for use.
     *
     * @return `true` if Google Pay is available, `false` otherwise.
     */
    boolean isAvailable();

    /**
     * Handles the result of a Google Pay flow.
     *
     * @param requestCode  The request code of the activity result.
     * @param resultCode   The result code returned by the activity.
     * @param data         The data returned by the activity.
     * @return The result of the Google Pay flow.
     */
    GooglePayResult handleResult(int requestCode, int resultCode, Intent data);
}
