package app.core

import actor.MessageActor
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import checks.Casts
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

// Merged single-argument lambdas: `kind` selects the body, and the three
// captured values are read differently for each kind.
internal class DispatchLambda(
    private val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : (Any?) -> Any? {

    @OptIn(InternalCoroutinesApi::class)
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Completion: notify the listener, close the queue and hand every
            // message still queued to the undelivered-message handler.
            0 -> {
                val cause = p1 as Throwable?
                (first as (Throwable?) -> Unit).invoke(cause)
                // For this kind, second holds the actor and third the undelivered-message
                // handler.
                val actor = second as MessageActor
                // The queue is closed first so nothing new can be queued while the rest is drained
                // below.
                actor.messageQueue.close(cause)
                // tryReceive fails once the queue is empty, which ends the loop, so each queued
                // message is handed over once.
                do {
                    val handled = actor.messageQueue.tryReceive().getOrNull()?.let {
                        (third as (Any?, Throwable?) -> Unit).invoke(it, cause)
                    }
                } while (handled != null)
                Unit
            }

            // Back stack entry -> entry actually navigated to, or null.
            1 -> {
                val backStackEntry = p1 as NavBackStackEntry
                val destination = backStackEntry.destination as? NavDestination
                // Stays null when the entry has no destination.
                var result: NavBackStackEntry? = null

                if (destination != null) {
                    // For this kind, first is the navigator and second the optional
                    // navigation options.
                    @Suppress("UNCHECKED_CAST")
                    val navigator = first as Navigator<NavDestination>
                    val arguments = backStackEntry.arguments
                    val navOptions = second as NavOptions?
                    Casts.verify(third)
                    val navigatedTo = navigator.navigate(destination, arguments, navOptions, third as Navigator.Extras?)
                    // Null means no navigation happened; reaching the same destination keeps the
                    // original entry.
                    result = if (navigatedTo == null) {
                        null
                    } else if (navigatedTo != destination) {
                        // Navigated to another destination: build a new entry for it.
                        // The new destination builds its arguments from the old entry's arguments.
                        val newArguments = navigatedTo.addInDefaultArgs(backStackEntry.arguments)
                        // The navigator's state (with its host's context, lifecycle and view-model
                        // store) is protected, so the entry is created without them.
                        NavBackStackEntry.create(null, navigatedTo, newArguments)
                    } else {
                        backStackEntry
                    }
                }

                result
            }

            // Attaches the view-lifecycle observer unless the fragment has a pending operation.
            2 -> {
                val navigator = first as navigation.FragmentNavigatorState
                val pendingOps = navigator.pendingOps
                val fragment = second as Fragment

                // Pending operations are pairs keyed by fragment tag; a match skips attaching the
                // observer.
                val hasPendingOp = pendingOps.any { (it as Pair<*, *>).first == fragment.tag }
                // A null value never attaches anything.
                if (p1 != null && !hasPendingOp) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    // Below CREATED the observer is not added.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        lifecycle.addObserver(navigator.fragmentViewObserver.invoke(third as NavBackStackEntry))
                    }
                }
                Unit
            }

            3 -> {
                // Compared by identity; when it is coroutines.ChannelSymbols.CHANNEL_CLOSED nothing happens and Unit is returned.
                if (first !== coroutines.ChannelSymbols.CHANNEL_CLOSED) {
                    (second as coroutines.SelectImplementation).context
                    Casts.verify(third)
                    throw NullPointerException()
                }
                Unit
            }

            // Passes the element to the undelivered-element handler and reports
            // any exception it throws to the coroutine context.
            else -> {
                // For this kind, second is the element and third the context.
                val handler = first as (Any?) -> Unit
                val context = third as CoroutineContext
                val exception = coroutines.OnUndeliveredElement.callUndeliveredElementCatchingException(handler, second, null)
                if (exception != null) {
                    handleCoroutineException(context, exception)
                }
                Unit
            }
        }
    }
}
