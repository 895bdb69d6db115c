package routing

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The app's one navigation command bus (a singleton): screens send destinations, the
 * NavigationViewModel collects `navigation` and turns each into a NavController call.
 */
class Navigator {
    val events: Channel<Any> = Channel(Channel.BUFFERED)

    @JvmField
    val navigation: Flow<Any> = events.receiveAsFlow()

    fun send(destination: Any) {
        events.trySend(destination)
    }
}
