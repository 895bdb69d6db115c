package app.core

import actor.MessageActor
import kotlinx.coroutines.ensureActive

// Receives and consumes queued messages until the actor's count of
// remaining messages drops to zero.
internal suspend fun retryLoop(p: MessageActor): Unit {
    check(p.remainingMessages.get() > 0)
    do {
        p.scope.ensureActive()
        p.consumeMessage(p.messageQueue.receive())
    } while (p.remainingMessages.decrementAndGet() != 0)
    return Unit
}
