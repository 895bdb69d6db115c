package app.ui.animation

import android.view.View

/**
 * An indicator whose content fades: SegmentAnimationListener mode 1 sets the view's alpha.
 */
class Indicator(val contentView: View)
