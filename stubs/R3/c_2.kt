package R3

// Stand-in for kotlinx.coroutines' private MutexImpl.CancellableContinuationWithOwner as
// CancellationHandler reads it: g = the owner the lock is taken for.
class c_2(@JvmField val g: Any?)
