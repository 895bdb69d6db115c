package coroutines

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

// Stand-in for kotlinx.coroutines' MutexImpl as CancellationHandler uses it: unlock(owner), which
// fails unless owner holds the lock, and ownerUpdater = the updater of its private owner field.
class MutexImpl {
    @Volatile
    @JvmField
    var owner: Any? = null

    fun unlock(owner: Any?) {
        check(this.owner === owner) { "This mutex is locked by ${this.owner}, but $owner is expected" }
        this.owner = null
    }

    companion object {
        @JvmField
        val ownerUpdater: AtomicReferenceFieldUpdater<MutexImpl, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(MutexImpl::class.java, Any::class.java, "owner")
    }
}
