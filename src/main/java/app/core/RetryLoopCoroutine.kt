package app.core

import actor.MessageActor
import kotlinx.coroutines.ensureActive

// Receives and consumes queued messages until the actor's count of
// remaining messages drops to zero.
internal suspend fun retryLoop(actor: MessageActor): Unit {
    check(actor.remainingMessages.get() > 0)
    do {
        actor.scope.ensureActive()
        actor.consumeMessage(actor.messageQueue.receive())
    } while (actor.remainingMessages.decrementAndGet() != 0)
    return Unit
}
