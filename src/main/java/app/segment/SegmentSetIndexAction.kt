/*
 * Moves the segmented control straight to a segment by setting the selected index and an indicator
 * offset of index times segment width, then redrawing. An index that is already selected does
 * nothing.
 */
package app.segment

import com.altanex.ui.components.segment.SegmentedControlGroup

class SegmentSetIndexAction(
    private val index: Int,
    private val group: SegmentedControlGroup
) : () -> Unit {
    override fun invoke() {
        if (
            index != group.selectedIndex
        ) {
            // this action always takes the direct update path
            if (false) {
                group.selectSegment(index)
            } else {
                group.selectedIndex = index
                group.startOffset = index.toFloat() * group.segmentWidth
                group.invalidate()
            }
        }
    }
}
