package app.segment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.altanex.ui.components.segment.SegmentedControlGroup

/**
 * Ends a selectSegment animation: the group takes the new index, the start override is
 * cleared and [onEnd] is told.
 */
class SegmentAnimatorListener(
    private val group: SegmentedControlGroup,
    private val index: Int,
    private val onEnd: SegmentSelectCallback?
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        group.selectedIndex = index
        group.pendingStartX = null
        onEnd?.onSelected(index)
    }
}
