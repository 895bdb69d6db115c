/*
 * Builds a new SemaphoreSegment from id and prev, passing 0 as the third argument; never null.
 */
package app.coroutines

object SegmentCreatorA : Function2<Long, SemaphoreSegment?, SemaphoreSegment?> {
    override fun invoke(
        id: Long,
        prev: SemaphoreSegment?
    ): SemaphoreSegment? {
        return SemaphoreSegment(id, prev, 0)
    }
}
