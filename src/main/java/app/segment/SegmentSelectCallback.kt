package app.segment

/**
 * Called once the indicator has reached the segment selectSegment moved it to.
 */
fun interface SegmentSelectCallback {
    fun onSelected(index: Int)
}
