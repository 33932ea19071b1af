package ru.evtatia.sdk.kassa.payments.logout;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Interface for implementing a logout action.
 */
public interface LogoutAction {

    /**
     * Performs a logout action.
     *
     * @param continuation The continuation object used for resuming the coroutine execution.
     * @return The coroutine suspend marker object if the function is suspended, or the result if the function completes.
     */
    Object perform(Continuation<? super Unit> continuation);
}
