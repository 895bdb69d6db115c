package coroutines

// Stand-in for kotlinx.coroutines' private MutexImpl.CancellableContinuationWithOwner as
// CancellationHandler reads it: lockOwner = the owner the lock is taken for.
class CancellableContinuationWithOwner(@JvmField val lockOwner: Any?)
