/*
 * Draws text headers and dividers over a RecyclerView's items. The constructor reads the paint,
 * divider, height and alignment once from the theme's styled attributes. getItemOffsets reserves
 * headerHeight above every item whose adapter position is a key in headers, and onDraw paints that
 * position's StaticLayout into the reserved space. onDraw also draws a divider between each header
 * and its item, and another under every visible item. Both methods read the same headers map, so a
 * new map must be keyed by adapter position.
 */
package app.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getDimensionPixelSizeOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.graphics.withTranslation
import androidx.recyclerview.widget.RecyclerView
import com.zalvivan.app.R
import kotlin.math.ceil

class HeaderItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    val textPaint: TextPaint
    private val divider: Drawable
    private val headerHeight: Int
    val headerPadding: Int
    private val headerAlignment: Float
    /**
     * Adapter position to prebuilt header layout; positions with no key get no header space and no
     * header divider.
     */
    var headers: Map<Int, StaticLayout> = emptyMap()

    init {
        val a = context.obtainStyledAttributes(R.style.AppTheme, R.styleable.app)
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
            color = a.getColorOrThrow(R.styleable.app_headerTextColor)
            textSize = a.getDimensionOrThrow(R.styleable.app_headerTextSize)
            // A missing or unloadable font attribute is caught and leaves a null typeface, so text
            // falls back to the default face.
            typeface = try {
                ResourcesCompat.getFont(
                    context,
                    a.getResourceIdOrThrow(R.styleable.app_headerFont)
                )
            } catch (e: Exception) {
                null
            }
        }
        textPaint.bgColor = ContextCompat.getColor(context, R.color.background_color)
        // Fall back to the theme's list divider when no divider is set
        divider = a.getDrawable(R.styleable.app_headerDivider)
            ?: (context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
                .let {
                    // The temporary TypedArray is recycled right after its one read; the !! throws
                    // if neither the style nor the theme supplies a divider.
                    it.getDrawable(0).also { _ -> it.recycle() }
                })!!
        headerPadding = a.getDimensionPixelSizeOrThrow(R.styleable.app_headerPadding)
        // The header is never shorter than its text, e.g. an attribute of 40 px and a text size of
        // 42.3 px give 43 px.
        headerHeight = maxOf(
            a.getDimensionPixelSizeOrThrow(R.styleable.app_headerHeight),
            ceil(textPaint.textSize).toInt()
        )
        // Share of the spare header space placed above the text: 0 is top, 1 is bottom, default
        // 0.5 centres it; out-of-range values are clamped.
        headerAlignment = a.getFloat(R.styleable.app_headerAlignment, 0.5f)
            .coerceIn(0f, 1f)

        a.recycle()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return

        val parentWidth = parent.width
        // Header text and dividers share a 32 px inset from the left, and dividers stop 32 px
        // short of the right edge.
        val dividerRight = parent.width - 32

        var itemView: View?
        var top: Float
        var params: RecyclerView.LayoutParams

        for (i in 0 until parent.childCount) {
            itemView = parent.getChildAt(i)

            // Only children that overlap the RecyclerView's visible height are drawn.
            if (itemView.top < parent.height && itemView.bottom > 0) {
                val header = headers[parent.getChildAdapterPosition(itemView)]
                if (header != null) {
                    // The decorated top includes the headerHeight offset, so this lands inside the
                    // reserved space; translationY keeps the header with a moving item. Example:
                    // headerHeight 48, layout height 20, alignment 0.5 puts the text 14 px below
                    // the decorated top.
                    top = layoutManager.getDecoratedTop(itemView) + itemView.translationY +
                            (headerHeight - header.height) * headerAlignment
                    canvas.withTranslation(32f, top) {
                        header.draw(this)
                    }

                    params = itemView.layoutParams as RecyclerView.LayoutParams
                    // This divider separates the header from its item, at the item's top edge plus
                    // its top margin.
                    val dividerTop = itemView.top + params.topMargin
                    divider.setBounds(
                        32,
                        dividerTop,
                        dividerRight,
                        dividerTop + divider.intrinsicHeight
                    )
                    divider.draw(canvas)
                } else {
                    // Assigned here as well because the bottom divider below reads the margins for
                    // every item.
                    params = itemView.layoutParams as RecyclerView.LayoutParams
                }

                // Every visible item gets a divider under it, whether or not it has a header.
                val dividerTop = itemView.bottom + params.bottomMargin
                divider.setBounds(
                    32,
                    dividerTop,
                    dividerRight,
                    dividerTop + divider.intrinsicHeight
                )
                divider.draw(canvas)
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // A view with no adapter position gets -1, which has header space only if headers holds -1
        // as a key.
        outRect.top = if (headers.containsKey(position)) headerHeight else 0
    }
}
