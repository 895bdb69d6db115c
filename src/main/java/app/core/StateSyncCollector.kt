package app.core

import kotlinx.coroutines.flow.FlowCollector

// Requests a read when the current state holds no data yet, then forwards the state flow.
class StateSyncCollector(
    val owner: DataStoreHolder,
) {

    suspend fun collect(collector: FlowCollector<Any?>) {
        val value = owner.stateFlow.value as StoreState
        // Without data yet, an ErrorState wrapping the current state is offered to the actor
        // before collecting starts.
        if (value !is DataState) {
            val errorState = ErrorState(value)
            owner.actor.offer(errorState)
        }
        val f = K.i_2(N3.m_2(
            owner.stateFlow,
            InitialStateFilter(value, null),
            0
        ), 0)
        f.collect(collector)
    }
}
