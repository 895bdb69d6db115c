package app.coroutines

object SegmentCreatorA : Function2<Long, SemaphoreSegment?, SemaphoreSegment?> {
    override fun invoke(
        p1: Long,
        p2: SemaphoreSegment?
    ): SemaphoreSegment? {
        // Never returns null, although the return type allows it.
        return SemaphoreSegment(p1, p2, 0)
    }
}
