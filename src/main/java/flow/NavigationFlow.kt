package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The navigator's flow with `transform` run on each destination before it is passed on. */
class NavigationFlow(
    private val source: Flow<Any>,
    private val transform: suspend (Any) -> Unit,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect {
            transform(it)
            collector.emit(it)
        }
    }
}
