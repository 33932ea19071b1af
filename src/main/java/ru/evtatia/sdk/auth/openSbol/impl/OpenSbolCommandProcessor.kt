/*
 * Executes commands for the Open Sbol flow but handles no command type, so every call throws
 * IllegalStateException through error.
 */
package ru.evtatia.sdk.auth.openSbol.impl

import ru.evtatia.sdk.auth.openSbol.OpenSbol
import ru.evtatia.sdk.march.Command

internal class OpenSbolCommandProcessor : OpenSbol.CommandProcessor {

    override suspend operator fun invoke(command: Command<*, OpenSbol.Action>): OpenSbol.Action? {
        when (command) {
            else -> error("can't execute command $command")
        }
    }
}
