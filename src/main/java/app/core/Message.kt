package app.core

import kotlinx.coroutines.CompletableDeferred
import kotlin.coroutines.CoroutineContext

// A request handled by a FileDataStore's actor, one at a time.
sealed class Message {
    abstract val lastState: StoreState?
}

// Asks for a read; lastState is the state the asker saw.
class ReadMessage(override val lastState: StoreState?) : Message()

// Asks for the data to be replaced by transform(current); ack completes with the new data or the
// failure.
class UpdateMessage(
    val transform: suspend (Any?) -> Any?,
    val ack: CompletableDeferred<Any?>,
    override val lastState: StoreState?,
    val callerContext: CoroutineContext,
) : Message()
