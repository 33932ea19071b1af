/*
 * Fetches transfer data for the action's cryptogram from AuthLogic's transferDataService and
 * returns the result.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

internal class GetTransferDataStep(
    private val logic: AuthLogic,
    private val action: AuthAction.GetTransferData
) {
    suspend operator fun invoke() = logic.transferDataService.fetch(action.cryptogram)
}
