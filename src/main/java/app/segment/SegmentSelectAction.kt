package app.segment

import com.altanex.ui.components.segment.SegmentedControlGroup

class SegmentSelectAction(
    private val group: SegmentedControlGroup,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        group.onSegmentSelected?.invoke(index)
    }
}
