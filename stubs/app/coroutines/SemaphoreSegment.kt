package app.coroutines

// Stand-in for kotlinx.coroutines.sync.SemaphoreSegment (package-private in kotlinx, so it can be
// neither named nor built from here): segment id, the previous segment and the count of pointers
// to it, as SegmentCreatorA/B build it.
class SemaphoreSegment(
    @JvmField val id: Long,
    @JvmField val prev: SemaphoreSegment?,
    @JvmField val pointers: Int,
)
