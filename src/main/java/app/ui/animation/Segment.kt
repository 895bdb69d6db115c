package app.ui.animation

import android.graphics.Paint

/**
 * A segment that fades in: SegmentAnimationListener mode 0 sets its paint alpha and progress.
 */
class Segment(val paint: Paint) {
    var alphaProgress: Float = 0f
}
