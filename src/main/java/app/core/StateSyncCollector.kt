package app.core

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile

// Requests a read when the current state holds no data yet, then forwards the state flow.
class StateSyncCollector(
    val owner: FileDataStore,
) {

    suspend fun collect(collector: FlowCollector<Any?>) {
        val value: StoreState = owner.state.value
        // Without data yet, a ReadMessage wrapping the current state is offered to the actor
        // before collecting starts.
        if (value !is Data) {
            val readMessage = ReadMessage(value)
            owner.actor.offer(readMessage)
        }
        val states = owner.state.dropWhile(
            InitialStateFilter(value)
        )
        // Each state is unwrapped to its value (or its failure) by mode 0.
        states.collect(FoldLayoutCollector(collector, 0))
    }
}
