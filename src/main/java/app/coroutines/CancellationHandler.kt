package app.coroutines

import coroutines.CancellableContinuationWithOwner
import coroutines.MutexImpl

class CancellationHandler(
    private val mutex: MutexImpl,
    private val node: CancellableContinuationWithOwner,
    private val mode: Int,
) : (Throwable) -> Unit {

    /**
     * The throwable is ignored. Mode 0 only calls unlock, and any other mode first stores node.lockOwner
     * through MutexImpl.ownerUpdater.
     */
    override fun invoke(cause: Throwable) {
        when (mode) {
            0 -> {
                mutex.unlock(node.lockOwner)
            }

            else -> {
                MutexImpl.ownerUpdater.set(mutex, node.lockOwner)
                mutex.unlock(node.lockOwner)
            }
        }
    }

}
