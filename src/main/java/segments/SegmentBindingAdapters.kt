package segments

import app.segment.SegmentSetIndexAction
import com.altanex.ui.components.segment.SegmentedControlGroup

/**
 * Binding adapter of SegmentedControlGroup: a tap on a segment is handed to [setter] (which
 * stores the index in the view model), and the bound [index] moves the indicator.
 */
object SegmentBindingAdapters {
    @JvmStatic
    fun bindSegmentGroup(group: SegmentedControlGroup, setter: ((Int) -> Unit)?, index: Int) {
        group.onSegmentSelected = setter
        if (group.isLaidOut) {
            group.selectSegment(index)
        } else {
            // Applied on the first layout, when the segment width is known.
            group.pendingAction = SegmentSetIndexAction(index, group)
        }
    }
}
