/*
 * Touch listener that auto-scrolls a ListView while a finger rests near its edges. On each down or
 * move event computeDelta turns the touch position into a signed speed per axis, stored in the
 * ScrollState; if not already scrolling and canScroll allows the vertical direction, an
 * EdgeScrollRunnable is started, delayed by the tap timeout on a gesture's first start. Up or
 * cancel goes through advanceAnimation. Per-axis settings use two-element arrays, index 0 for x
 * and 1 for y.
 */
package app.widget;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import app.tasks.EdgeScrollRunnable;

public final class EdgeScrollListener implements View.OnTouchListener {

    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

    public boolean enabled;
    public EdgeScrollRunnable scrollRunnable;
    public final View target;
    public final ScrollState state = new ScrollState();
    public final int delay = TAP_TIMEOUT;
    public boolean scrolling = false;
    public boolean animating = false;
    public boolean pressed = false;
    public boolean delayPosted = false;
    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    public final ListView listView;
    public final float[] relativeEdge = {0.0f, 0.0f};
    public final float[] maxEdge = {Float.MAX_VALUE, Float.MAX_VALUE};
    public final float[] acceleration = {0.0f, 0.0f};
    public final float[] minVelocity = {0.0f, 0.0f};
    public final float[] maxVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};
    public final int edgeType = 1;

    public EdgeScrollListener(ListView listView) {
        ScrollState initialState = this.state;
        initialState.startTime = Long.MIN_VALUE;
        initialState.lastTime = -1L;
        initialState.deltaTime = 0L;
        this.target = listView;
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        float density = displayMetrics.density;
        float[] maxVelocity = this.maxVelocity;
        // Speeds scale with screen density, rounded to a whole number and divided by 1000: at
        // density 2.0 the maximum is 3150 / 1000 = 3.15 and the minimum 630 / 1000 = 0.63.
        float maxSpeed = ((int) ((1575.0f * density) + 0.5f)) / 1000.0f;
        maxVelocity[1] = maxSpeed;
        maxVelocity[0] = maxSpeed;
        float[] minVelocity = this.minVelocity;
        float minSpeed = ((int) ((315.0f * density) + 0.5f)) / 1000.0f;
        minVelocity[1] = minSpeed;
        minVelocity[0] = minSpeed;
        float[] maxEdge = this.maxEdge;
        maxEdge[0] = Float.MAX_VALUE;
        maxEdge[1] = Float.MAX_VALUE;
        float[] relativeEdge = this.relativeEdge;
        // The edge zone is 20% of the view size on each axis. maxEdge leaves it
        // unbounded.
        relativeEdge[0] = 0.2f;
        relativeEdge[1] = 0.2f;
        float[] acceleration = this.acceleration;
        acceleration[0] = 0.001f;
        acceleration[1] = 0.001f;
        ScrollState scrollState = this.state;
        scrollState.duration = 500;
        scrollState.maxDuration = 500;
        this.listView = listView;
    }

    public static float clamp(float value, float min, float max) {
        return value > max ? max : value < min ? min : value;
    }

    public final float computeDelta(float position, float size, float targetSize, int axis) {
        float relativeEdge = this.relativeEdge[axis];
        float maxEdge = this.maxEdge[axis];
        float edgeSize = clamp(relativeEdge * size, 0.0f, maxEdge);
        // With size 1000 and relativeEdge 0.2 the zone is 200; a touch at 50 gives a leading value
        // of 1 - 50/200 = 0.75 and a trailing value of 0, so edgeValue is -0.75; the accelerate
        // interpolator squares it to 0.5625, which times a target speed of 1.0 is raised to the
        // minimum 0.63, giving -0.63. Leading-edge touches give negative speeds, trailing-edge
        // ones positive.
        float leading = computeEdgeValue(position, edgeSize);
        float edgeValue = computeEdgeValue(size - position, edgeSize) - leading;
        // The interpolator only takes the magnitude, so the sign is removed before and restored
        // after.
        float interpolated = edgeValue < 0.0f ? -this.interpolator.getInterpolation(-edgeValue) : edgeValue > 0.0f ? this.interpolator.getInterpolation(edgeValue) : 0.0f;
        float value = clamp(interpolated, -1.0f, 1.0f);
        if (value != 0.0f) {
            float acceleration = this.acceleration[axis];
            float min = this.minVelocity[axis];
            float max = this.maxVelocity[axis];
            float targetSpeed = acceleration * targetSize;
            // A nonzero value never yields less than the minimum speed, so a touch just inside the
            // zone still scrolls at minVelocity.
            return value > 0.0f ? clamp(value * targetSpeed, min, max) : -clamp(-value * targetSpeed, min, max);
        }
        return 0.0f;
    }

    // Strength of the edge effect for a position measured from one edge, given the edge size.
    public final float computeEdgeValue(float position, float limit) {
        // A limit of 0 means no edge zone, as for a view of zero size.
        if (limit == 0.0f) {
            return 0.0f;
        }
        int i = this.edgeType;
        if (i != 0 && i != 1) {
            if (i != 2) {
                return 0.0f;
            }
            if (position < 0.0f) {
                return position / (-limit);
            }
        } else if (position < limit) {
            if (position >= 0.0f) {
                return 1.0f - (position / limit);
            }
            // A position past the view's edge counts as full strength only while a scroll is
            // running, so dragging beyond the edge keeps it going.
            if (this.scrolling && i == 1) {
                return 1.0f;
            }
        }
        return 0.0f;
    }

    public final void advanceAnimation() {
        // While animating is set, ending the gesture only clears scrolling, so a later touch can
        // pass the !scrolling check in onTouch again.
        if (this.animating) {
            this.scrolling = false;
            return;
        }
        ScrollState scrollState = this.state;
        scrollState.getClass();
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        int i = (int) (currentAnimationTimeMillis - scrollState.startTime);
        int maxDuration = scrollState.maxDuration;
        // Elapsed time is clamped to 0..maxDuration: 700 ms after startTime records 500, a time
        // before it records 0.
        int elapsed = i > maxDuration ? maxDuration : i < 0 ? 0 : i;
        scrollState.elapsed = elapsed;
        scrollState.value = scrollState.computeValue(currentAnimationTimeMillis);
        scrollState.lastTime = currentAnimationTimeMillis;
    }

    public final boolean canScroll() {
        ScrollState scrollState = this.state;
        float deltaY = scrollState.deltaY;
        // deltaY / |deltaY| yields 1 or -1; for 0 it is NaN, which casts to int 0 and makes the
        // method return false.
        int i = (int) (deltaY / Math.abs(deltaY));
        Math.abs(scrollState.deltaX);
        if (i == 0) {
            return false;
        }
        ListView listView = this.listView;
        int count = listView.getCount();
        if (count == 0) {
            return false;
        }
        int childCount = listView.getChildCount();
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        if (i > 0) {
            // Scrolling down is possible while items lie beyond the last visible one or the last
            // child's bottom extends past the list's height; scrolling up mirrors this with the
            // first position and the first child's top.
            return firstVisiblePosition + childCount < count || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight();
        }
        if (i < 0) {
            return firstVisiblePosition > 0 || listView.getChildAt(0).getTop() < 0;
        }
        return false;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int actionMasked = event.getActionMasked();
        if (this.enabled) {
            if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                advanceAnimation();
                return false;
            }
            if (actionMasked != MotionEvent.ACTION_DOWN && actionMasked != MotionEvent.ACTION_MOVE) {
                return false;
            }
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                this.pressed = true;
                // A new gesture resets delayPosted, so its first scroll start waits the tap
                // timeout.
                this.delayPosted = false;
            }
            float width = computeDelta(event.getX(), v.getWidth(), this.target.getWidth(), 0);
            float height = computeDelta(event.getY(), v.getHeight(), this.target.getHeight(), 1);
            ScrollState scrollState = this.state;
            scrollState.deltaX = width;
            scrollState.deltaY = height;
            if (!this.scrolling && canScroll()) {
                if (this.scrollRunnable == null) {
                    this.scrollRunnable = new EdgeScrollRunnable(this, 2);
                }
                this.scrolling = true;
                this.animating = true;
                int i = this.delay;
                // Later starts in the same gesture, or a delay of 0 or less, run the runnable at
                // once instead of posting it.
                if (this.delayPosted || i <= 0) {
                    this.scrollRunnable.run();
                } else {
                    EdgeScrollRunnable edgeScrollRunnable = this.scrollRunnable;
                    View view = this.target;
                    view.postOnAnimationDelayed(edgeScrollRunnable, i);
                }
                this.delayPosted = true;
            }
        }
        // Returns false on every path so the view still receives and handles the touch itself.
        return false;
    }
}
