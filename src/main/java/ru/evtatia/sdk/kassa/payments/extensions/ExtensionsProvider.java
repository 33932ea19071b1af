package ru.evtatia.sdk.kassa.payments.extensions;

/**
 * The payment SDK's shared HTTP client, handed round by providers (HttpClientProvider,
 * PaymentAuthInteractorFactory, PaymentComponent).
 * Written from those callers (missing from the first commit); they read no member of it.
 */
public class ExtensionsProvider {
}
