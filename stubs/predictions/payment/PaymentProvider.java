/*
 * Stand-in for the payment provider's checkout (the kassa payments SDK's tokenization: its card
 * screens and its network can't be had, see the README): where the checkout would hand back a
 * one-off payment token once the user has entered a card, this hands one back at once. The
 * replacement server (predictions.server.PredictionServer) takes any non-empty token.
 */
package predictions.payment;

import java.util.UUID;

public final class PaymentProvider {
    private PaymentProvider() {}

    /** A new one-off payment token. */
    public static String tokenize() {
        return "pt_" + UUID.randomUUID().toString().replace("-", "");
    }
}
