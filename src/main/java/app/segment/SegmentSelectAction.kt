package app.segment

import android.view.View
import com.altanex.ui.components.segment.SegmentedControlGroup

class SegmentSelectAction(
    private val group: SegmentedControlGroup,
    private val index: Int
) : () -> Unit, View.OnClickListener {
    override fun invoke() {
        group.onSegmentSelected?.invoke(index)
    }

    // Set as the segment's click listener: a tap selects this segment.
    override fun onClick(v: View?) {
        invoke()
    }
}
