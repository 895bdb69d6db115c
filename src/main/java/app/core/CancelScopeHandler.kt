package app.core

import java.util.concurrent.CancellationException

// Handler for a message that was never delivered: an update message gets its
// pending result failed with the cause, or with a cancellation when there is none.
internal object CancelScopeHandler : (Any?, Throwable?) -> Any? {
    override operator fun invoke(element: Any?, cause: Throwable?): Any? {
        // Input that is not a Message fails this cast; only update messages carry a result to
        // fail.
        val msg = element as Message
        if (msg is UpdateMessage) {
            // A null cause is replaced, so the pending result is still completed exceptionally.
            val ex = cause ?: CancellationException("DataStore scope was cancelled before updateData could complete")
            msg.ack.completeExceptionally(ex)
        }
        return Unit
    }
}
