package R3

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

// Stand-in for kotlinx.coroutines' MutexImpl as CancellationHandler uses it: e = unlock(owner),
// which fails unless owner holds the lock, and h = the updater of its private owner field.
class d_2 {
    @Volatile
    @JvmField
    var owner: Any? = null

    fun e(owner: Any?) {
        check(this.owner === owner) { "This mutex is locked by ${this.owner}, but $owner is expected" }
        this.owner = null
    }

    companion object {
        @JvmField
        val h: AtomicReferenceFieldUpdater<d_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(d_2::class.java, Any::class.java, "owner")
    }
}
