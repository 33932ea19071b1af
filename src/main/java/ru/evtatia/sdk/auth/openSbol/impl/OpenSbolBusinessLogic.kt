/*
 * Decides the Open Sbol screen's next state and effect for each incoming action. From any state,
 * Open moves to Empty with the Open effect. A received deeplink finishes with its data from Empty
 * or Waiting. Cancel finishes from the dialog or Waiting without changing state. ShowDialog and
 * WaitForDeeplink change state only when starting from Empty.
 */
package ru.evtatia.sdk.auth.openSbol.impl

import ru.evtatia.sdk.auth.openSbol.OpenSbol
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.just
import ru.evtatia.sdk.march.with

internal class OpenSbolBusinessLogic : OpenSbol.BusinessLogic {

    override operator fun invoke(state: OpenSbol.State, action: OpenSbol.Action): Triple<OpenSbol.State, Command<*, OpenSbol.Action>?, OpenSbol.Effect?> {
        return when (state) {
            is OpenSbol.State.Empty -> when (action) {
                is OpenSbol.Action.Open -> OpenSbol.State.Empty with OpenSbol.Effect.Open
                is OpenSbol.Action.DeeplinkReceived -> OpenSbol.State.Empty with OpenSbol.Effect.FinishWithData(action.data)
                is OpenSbol.Action.ShowDialog -> just(OpenSbol.State.OpenSbolDialog)
                is OpenSbol.Action.WaitForDeeplink -> just(OpenSbol.State.Waiting)
                else -> just(state)
            }
            is OpenSbol.State.OpenSbolDialog -> when (action) {
                is OpenSbol.Action.Cancel -> OpenSbol.State.OpenSbolDialog with OpenSbol.Effect.Finish
                is OpenSbol.Action.Open -> OpenSbol.State.Empty with OpenSbol.Effect.Open
                else -> just(state)
            }
            is OpenSbol.State.Waiting -> when (action) {
                is OpenSbol.Action.DeeplinkReceived -> OpenSbol.State.Waiting with OpenSbol.Effect.FinishWithData(data = action.data)
                is OpenSbol.Action.Cancel -> OpenSbol.State.Waiting with OpenSbol.Effect.Finish
                is OpenSbol.Action.Open -> OpenSbol.State.Empty with OpenSbol.Effect.Open
                else -> just(state)
            }
        }
    }
}
