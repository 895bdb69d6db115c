/*
 * A horizontal LinearLayout of equal-width segments that draws a rounded selection indicator,
 * which slides between the segments. When the view is attached each child gets weight 1 and a
 * click listener. onLayout takes segmentWidth from the first child, and onDraw paints dividers,
 * two shadowed half tracks and the indicator, all placed at startOffset. selectSegment animates
 * from the current segment's x, or from pendingStartX, to index times segmentWidth, with listener
 * objects that are given this view. A drag that starts on the indicator moves the selection
 * through onInterceptTouchEvent, and the final index is reported to onSegmentSelected on release.
 * pendingAction runs once at the next layout or draw.
 */
package com.altanex.ui.components.segment

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.ui.animation.SegmentAnimationListener
import app.segment.SegmentAnimatorListener
import app.segment.SegmentSelectAction
import app.segment.SegmentSelectCallback
import com.altanex.ui.R

class SegmentedControlGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs, 0) {
    
    /**
     * These are defaults. The init block overwrites them when XML attributes are supplied.
     */
    private var selectionColor: Int = ContextCompat.getColor(context, R.color.white)
    private var borderColor: Int = ContextCompat.getColor(context, R.color.lightGray)
    /**
     * One dp converted with the system density. For example, a density of 2.0 gives a 2 px stroke.
     */
    private var borderWidth: Float = 1 * Resources.getSystem().displayMetrics.density
    private var shadowColor: Int = ContextCompat.getColor(context, R.color.gray)
    /**
     * Used both to shrink the indicator from the segment edges and as the basis for the shadow
     * offsets.
     */
    private var inset: Float = resources.getDimensionPixelSize(R.dimen.shadow_radius).toFloat()
    private var cornerRadius: Float = resources.getDimensionPixelSize(R.dimen.corner_radius).toFloat()
    private var dividerInset: Int = resources.getDimensionPixelSize(R.dimen.inset)
    private var padding: Int = 0
    private var verticalPadding: Int = resources.getDimensionPixelSize(R.dimen.vertical_padding)
    /**
     * Zero means unset. updateTextColors does nothing while either text color is still zero.
     */
    private var selectedTextColor = 0
    private var unselectedTextColor = 0
    
    // Segment index selected
    internal var selectedIndex: Int = 0
    
    /**
     * Width in px of one segment. Every segment x position is computed as index * segmentWidth.
     */
    internal var segmentWidth: Int = 0
    /**
     * Left x of the indicator in px. It is read by onDraw and by the drag hit test.
     */
    internal var startOffset: Float = 0f
    
    private var lastTouchX: Float = 0f
    private var activePointerId: Int = MotionEvent.INVALID_POINTER_ID
    private var isDragging: Boolean = false
    /**
     * Maps each child index to its left edge. It is refreshed on every onDraw and read while
     * dragging.
     */
    private val childLeftPositions = HashMap<Int, Float>()
    
    /**
     * This initializer runs before the init block, so it captures the default color. init then
     * sets it again after the attributes are read.
     */
    private var indicatorPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = selectionColor
        style = Paint.Style.FILL
    }
    private var indicatorRect = RectF()
    
    private val leftShadowPaint = Paint().apply {
        // The shadow is offset right and down. rightShadowPaint mirrors it with a negative x
        // offset.
        setShadowLayer(cornerRadius, 1.5f * inset, 1.5f * inset, shadowColor)
    }
    private val rightShadowPaint = Paint().apply {
        setShadowLayer(cornerRadius, -1.5f * inset, 1.5f * inset, shadowColor)
    }
    
    private val trackRect = RectF()
    private val borderPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        color = borderColor
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
    }
    
    var onSegmentSelected: ((Int) -> Unit)? = null
    
    // Store an animator reference for the indicator slider.
    private var indicatorAnimator: ValueAnimator? = null
    
    /**
     * A one-shot callback, run and cleared at the next onLayout or onDraw, whichever comes first.
     */
    internal var pendingAction: (() -> Unit)? = null
    
    /**
     * When not null, selectSegment starts its animation here instead of at selectedIndex *
     * segmentWidth.
     */
    internal var pendingStartX: Float? = null
    
    init {
        // Without attrs the colors keep their defaults, padding stays 0 and both text colors stay
        // 0, so text is never recolored.
        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.SegmentedControlGroup, 0, 0)
                .apply {
                    selectionColor =
                        getColor(
                            R.styleable.SegmentedControlGroup_selectionColor,
                            ContextCompat.getColor(context, R.color.white)
                        )
                    borderColor =
                        getColor(
                            R.styleable.SegmentedControlGroup_borderColor,
                            ContextCompat.getColor(context, R.color.lightGray)
                        )
                    shadowColor =
                        getColor(
                            R.styleable.SegmentedControlGroup_shadowColor,
                            ContextCompat.getColor(context, R.color.gray)
                        )
                    selectedTextColor =
                        getColor(
                            R.styleable.SegmentedControlGroup_selectedTextColor,
                            ContextCompat.getColor(context, R.color.black)
                        )
                    unselectedTextColor =
                        getColor(
                            R.styleable.SegmentedControlGroup_unselectedTextColor,
                            ContextCompat.getColor(context, R.color.black)
                        )
                    padding =
                        getDimensionPixelSize(R.styleable.SegmentedControlGroup_horizontalPadding, 0)
                    
                    // The TypedArray must be recycled once all values have been read.
                    recycle()
                }
        }
        
        inset = resources.getDimensionPixelSize(R.dimen.shadow_radius).toFloat()
        cornerRadius = resources.getDimensionPixelSize(R.dimen.corner_radius).toFloat()
        dividerInset = resources.getDimensionPixelSize(R.dimen.inset)
        verticalPadding = resources.getDimensionPixelSize(R.dimen.vertical_padding)
        
        orientation = HORIZONTAL
        background = ContextCompat.getDrawable(context, R.drawable.light_bordered_box)
        // Horizontal padding comes from the XML attribute and vertical padding comes from the
        // dimension resource.
        setPadding(padding, verticalPadding, padding, verticalPadding)
        
        cornerRadius = resources.getDimensionPixelSize(R.dimen.corner_radius).toFloat()
        
        indicatorPaint.color = selectionColor
        leftShadowPaint.setShadowLayer(cornerRadius, 1.5f * inset, 1.5f * inset, shadowColor)
        // Shadow layers on shapes are only drawn under hardware acceleration from API 28, so the
        // view uses a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        rightShadowPaint.setShadowLayer(cornerRadius, -1.5f * inset, 1.5f * inset, shadowColor)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        
        borderPaint.color = borderColor
        borderPaint.strokeWidth = borderWidth
        
        indicatorRect = RectF()
    }
    
    /**
     * Draws the left or right half of a segment-wide rounded rectangle, shifted by startOffset.
     * For example, with lineWidth 200, inset 4 and startOffset 100, the left half spans 108..200,
     * the right half spans 200..292, and both run from 8 to height-8.
     */
    private fun drawSegmentBackground(canvas: Canvas?, isLeftSide: Boolean, lineWidth: Int) {
        trackRect.left = (if (isLeftSide) 2 * inset else (lineWidth / 2).toFloat()) + startOffset
        trackRect.top = 2 * inset
        
        trackRect.right = (if (isLeftSide) (lineWidth / 2).toFloat() else lineWidth - (2 * inset)) + startOffset
        trackRect.bottom = height - (2 * inset)
        
        canvas?.drawRoundRect(
            trackRect,
            cornerRadius,
            cornerRadius,
            if (isLeftSide) leftShadowPaint else rightShadowPaint
        )
    }
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        // The deferred action runs before positions are recorded, so any change it makes to
        // offsets is seen in this frame.
        pendingAction?.let { it() }
        pendingAction = null
        
        for (i in 0 until childCount) {
            childLeftPositions.put(i, getChildAt(i).left.toFloat())
        }
        
        // The indicator is the current segment span pulled in by inset on all sides. For example,
        // startOffset 200, segmentWidth 200 and inset 4 give 204..396.
        indicatorRect.left = startOffset + inset
        indicatorRect.top = inset
        indicatorRect.right = startOffset + segmentWidth - inset
        indicatorRect.bottom = height - inset
        
        // Draw segment dividers except when the divider is under the active indicator
        for (i in 1 until childCount) {
            // Dividers sit at multiples of segmentWidth. With 3 children of width 200 and
            // startOffset 200, both 200 and 400 fall inside [200, 400] and are skipped.
            val dividerX = i * segmentWidth.toFloat()
            // Skip drawing if the divider is within the indicator's current bounds
            if (dividerX >= startOffset && dividerX <= startOffset + segmentWidth) continue
            canvas.drawLine(
                dividerX,
                dividerInset.toFloat(),
                dividerX,
                height - dividerInset.toFloat(),
                borderPaint
            )
        }
        
        // Draw segment Background
        drawSegmentBackground(canvas, true, segmentWidth)
        // The shadows are drawn after the dividers and before the indicator, so the indicator is
        // painted on top of everything.
        drawSegmentBackground(canvas, false, segmentWidth)
        
        // Draw selection indicator
        canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, indicatorPaint)
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        
        // Only children that are present when the view is attached get the equal weight and a
        // click listener.
        for (i in 0 until childCount) {
            getChildAt(i).apply {
                (layoutParams as LayoutParams).weight = 1f
                isClickable = true
                setOnClickListener(SegmentSelectAction(this@SegmentedControlGroup, i))
            }
        }
    }
    
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        
        // Expects at least one child, since the first child's width defines every segment.
        segmentWidth = getChildAt(0).width
        
        // Runs the deferred action now that segmentWidth is known.
        pendingAction?.let { it() }
        pendingAction = null
    }
    
    /**
     * Always returns false, so children still receive their clicks. The events are only observed
     * here to drive drag selection.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val pointerIndex = event.actionIndex
        val pointerId = event.getPointerId(pointerIndex)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.getX(pointerIndex)
                activePointerId = event.getPointerId(0)
                // A drag starts only when the touch lands on the indicator. For example,
                // startOffset 200, width 200 and inset 4 accept x from 204 to 396.
                if (lastTouchX >= startOffset + inset && lastTouchX <= startOffset + segmentWidth - inset) {
                    isDragging = true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    // Stops ancestors such as scroll containers from taking over the gesture while
                    // dragging.
                    parent.requestDisallowInterceptTouchEvent(true)
                    
                    val newTouchX = event.getX(event.findPointerIndex(activePointerId))
                    lastTouchX = newTouchX
                    
                    var trackingIndex = -1
                    if (childCount >= 1) {
                        val firstLeft = childLeftPositions[1]
                        if (firstLeft != null) {
                            if (newTouchX < firstLeft) trackingIndex = 0
                        }
                        
                        // Starts at 0, becomes the last index when x is past the last child's left
                        // edge, and the loop picks a middle child when x lies between its left
                        // edge and the next one. With left edges 0, 200 and 400: x=100 gives 0,
                        // x=250 gives 1 and x=450 gives 2.
                        var lastIndex = 0
                        if (childCount > 1) {
                            val leftOfLast = childLeftPositions[childCount - 1]
                            if (leftOfLast != null && newTouchX > leftOfLast) lastIndex = childCount - 1
                        }
                        
                        for (i in 1 until childCount - 1) {
                            // The !! relies on childLeftPositions having been filled by an earlier
                            // onDraw.
                            val childLeft = childLeftPositions[i]!!
                            val nextLeft = childLeftPositions[i + 1]!!
                            if (newTouchX <= nextLeft && childLeft <= newTouchX) {
                                lastIndex = i
                            }
                        }
                        
                        // clear=true means the running animator is cancelled only after the start
                        // x has been read.
                        selectSegment(lastIndex, null, true)
                    }
                    
                }
            }
            MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    // Only a drag reports here. Taps go through the SegmentSelectAction click
                    // listeners.
                    onSegmentSelected?.invoke(selectedIndex)
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID
                isDragging = false
            }
            MotionEvent.ACTION_POINTER_UP -> {
                if (pointerId == activePointerId) {
                    // When the tracked pointer lifts, tracking moves to the other of the first two
                    // pointers.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    lastTouchX = event.getX(newPointerIndex)
                    activePointerId = event.getPointerId(newPointerIndex)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
                isDragging = false
            }
        }
        return false
    }
    
    /**
     * Returns early when index is already selected. selectedIndex itself is not changed in this
     * method.
     */
    fun selectSegment(
        index: Int,
        onEnd: SegmentSelectCallback? = null,
        clear: Boolean = false
    ) {
        if (index == selectedIndex) return
        
        updateTextColors(index)
        
        // Without clear, any running animation is cancelled before the start position is read.
        if (!clear) indicatorAnimator?.cancel()
        
        // For example, index 2 with segmentWidth 200 targets x 400.
        val newPosition = index * segmentWidth.toFloat()
        
        // Starts from pendingStartX if it is set, otherwise from the left edge of the currently
        // selected segment.
        val actionStartX =
            pendingStartX ?: (selectedIndex * segmentWidth.toFloat())
        
        if (clear) indicatorAnimator?.cancel()
        
        indicatorAnimator = ValueAnimator.ofFloat(actionStartX, newPosition).apply {
            interpolator = DecelerateInterpolator(1.0f)
            
            addUpdateListener(SegmentAnimationListener(this@SegmentedControlGroup, 2))
            
            addListener(SegmentAnimatorListener(this@SegmentedControlGroup, index, onEnd))
        }
        indicatorAnimator?.start()
    }

    private fun updateTextColors(index: Int) {
        // Leaves the colors alone unless both text colors were set through attributes.
        if (selectedTextColor == 0 || unselectedTextColor == 0) return
        
        children.forEachIndexed { childIndex, child ->
            val textView = child as AppCompatTextView
            if (childIndex == index) {
                textView.setTextColor(selectedTextColor)
            } else {
                textView.setTextColor(unselectedTextColor)
            }
        }
    }
    
    companion object {
        /**
         * Matches the initial value of selectedIndex.
         */
        const val DEFAULT_SELECTED_INDEX: Int = 0
    }
    
}
