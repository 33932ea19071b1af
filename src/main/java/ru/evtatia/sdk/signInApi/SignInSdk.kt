/*
 * Builds a SignInApi from a config in order: logger setup only in debug, then the HTTP client,
 * then the wrapper.
 */
package ru.evtatia.sdk.signInApi

object SignInSdk {

    fun createSignInApi(config: SignInSdkConfig): SignInApi {

        if (config.isDebug) {
            Platform.initLogger()
        }

        val ktorHttpclient = HttpClientFactory.createHttpClient(config)

        return SignInApiImpl(ktorHttpclient)
    }
}
