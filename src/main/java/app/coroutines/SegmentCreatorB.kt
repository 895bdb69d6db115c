package app.coroutines

/**
 * Same construction as SegmentCreatorA: a fresh SemaphoreSegment from id and prev with 0 as the
 * third argument.
 */
object SegmentCreatorB : Function2<Long, SemaphoreSegment?, SemaphoreSegment?> {
    override fun invoke(
        id: Long,
        prev: SemaphoreSegment?
    ): SemaphoreSegment? {
        return SemaphoreSegment(id, prev, 0)
    }
}
