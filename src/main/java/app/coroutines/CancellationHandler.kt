package app.coroutines

import R3.c_2
import R3.d_2

class CancellationHandler(
    private val owner: d_2,
    private val node: c_2,
    private val mode: Int,
) : (Throwable) -> Unit {

    /**
     * The throwable is ignored. Mode 0 only calls e, and any other mode first stores node.g
     * through d_2.h.
     */
    override fun invoke(e: Throwable) {
        when (mode) {
            0 -> {
                owner.e(node.g)
            }

            else -> {
                d_2.h.set(owner, node.g)
                owner.e(node.g)
            }
        }
    }

}
