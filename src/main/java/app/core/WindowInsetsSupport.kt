package app.core

import android.view.View
import android.view.WindowInsets

// The padding a view had before any window insets were applied to it.
data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)

// Records the view's padding once, then hands each insets dispatch, with that padding, to the
// listener. Insets are requested at once when the view is attached, otherwise when it attaches.
fun View.applyWindowInsetsListener(listener: (View, WindowInsets, InitialPadding) -> Unit) {
    val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    setOnApplyWindowInsetsListener { view, insets ->
        listener(view, insets, initialPadding)
        insets
    }
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }
}
