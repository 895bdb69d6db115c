/*
 * Applies each frame of a float-valued ValueAnimator to one of three target kinds chosen by mode:
 * a Segment's paint alpha and progress, an Indicator's content view alpha, or, for any other mode,
 * a SegmentedControlGroup's start offset.
 */
package app.ui.animation

import android.animation.ValueAnimator
import com.altanex.ui.components.segment.SegmentedControlGroup

class SegmentAnimationListener(
    val target: Any,
    val mode: Int,
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                (target as Segment).let {
                    val progress = animation.animatedValue as Float
                    // Scales progress to the 0–255 paint alpha range, e.g. 0.5 gives 127.
                    it.paint.setAlpha((progress * 255f).toInt())
                    it.alphaProgress = progress
                }
            }
            1 -> {
                (target as Indicator).let {
                    val progress = animation.animatedValue as Float
                    it.contentView.setAlpha(progress)
                }
            }
            else -> {
                (target as SegmentedControlGroup).let {
                    val progress = animation.animatedValue as Float
                    it.startOffset = progress
                    it.invalidate()
                }
            }
        }
    }
}
