/*
 * Provides a chart marker (IMarker) view that inflates the item_status layout into itself. At
 * construction it sizes and lays itself out from its content's natural size, and it exposes the
 * status TextView for callers to fill.
 */
package app.ui.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.utils.MPPointF
import com.zalvivan.app.R
import java.lang.ref.WeakReference

class StatusItemView(context: Context) : RelativeLayout(context), IMarker {
    var parentRef: WeakReference<*>? = null
    val offset = MPPointF()
    val holder = lazy { this }
    val placeholder = ""

    // UI components
    val textView: TextView

    init {
        // Inflate the view manually
        LayoutInflater.from(context).inflate(R.layout.item_status, this).apply {
            // Set layout parameters for the view
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )

            // UNSPECIFIED with size 0 lets the content report its natural wrap-content size rather
            // than being constrained.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
            // Measure the view with unspecified size
            measure(widthMeasureSpec, heightMeasureSpec)

            // Layout the view after measuring
            layout(0, 0, measuredWidth, measuredHeight)
        }

        // Initialize view references
        textView = findViewById(R.id.tv_status)
    }

}
