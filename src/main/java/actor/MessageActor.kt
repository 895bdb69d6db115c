package actor

import app.core.DispatchLambda
import app.core.retryLoop
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

// Queue that hands its messages to consumeMessage one at a time in the scope (as DataStore's
// SimpleActor). When the scope ends, onComplete runs, the queue closes and every message still
// queued goes to onUndeliveredElement.
class MessageActor(
    val scope: CoroutineScope,
    onComplete: (Throwable?) -> Any?,
    onUndeliveredElement: (Any?, Throwable?) -> Any?,
    val consumeMessage: suspend (Any?) -> Unit,
) {
    val messageQueue = Channel<Any?>(capacity = Channel.UNLIMITED)

    // Messages offered and not yet consumed; the consumer loop runs while it is above zero.
    val remainingMessages = AtomicInteger(0)

    init {
        val completion = DispatchLambda(0, onComplete, this, onUndeliveredElement)
        scope.coroutineContext[Job]?.invokeOnCompletion { completion(it) }
    }

    // Queues the message; the first message of an idle actor starts the consumer loop.
    fun offer(message: Any?) {
        check(messageQueue.trySend(message).isSuccess)
        if (remainingMessages.getAndIncrement() == 0) {
            scope.launch { retryLoop(this@MessageActor) }
        }
    }
}
