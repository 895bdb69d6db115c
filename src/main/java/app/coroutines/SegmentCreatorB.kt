package app.coroutines

object SegmentCreatorB : Function2<Long, SemaphoreSegment?, SemaphoreSegment?> {
    override fun invoke(
        p1: Long,
        p2: SemaphoreSegment?
    ): SemaphoreSegment? {
        // Builds the same segment as SegmentCreatorA and never returns null.
        return SemaphoreSegment(p1, p2, 0)
    }
}
