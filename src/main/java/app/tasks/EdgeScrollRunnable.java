package app.tasks;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import androidx.core.widget.ListViewCompat;

import app.widget.EdgeScrollListener;
import app.widget.ScrollState;

/**
 * One frame of an edge auto-scroll (as AutoScrollHelper's ScrollAnimationRunnable): it (re)starts
 * the ramp when asked, stops once the ramp-down ended or the list cannot scroll, cancels the
 * list's own touch handling once, scrolls the list by speed times elapsed time and posts itself
 * for the next frame.
 */
public final class EdgeScrollRunnable implements Runnable {
    public final EdgeScrollListener listener;
    public final int kind;

    public EdgeScrollRunnable(EdgeScrollListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        EdgeScrollListener l = this.listener;
        if (!l.scrolling) {
            return;
        }
        ScrollState state = l.state;
        if (l.animating) {
            l.animating = false;
            long start = AnimationUtils.currentAnimationTimeMillis();
            state.startTime = start;
            state.lastTime = -1L;
            state.deltaTime = start;
            state.value = 0.5f;
        }
        long now = AnimationUtils.currentAnimationTimeMillis();
        if ((state.lastTime > 0 && now > state.lastTime + state.elapsed) || !l.canScroll()) {
            l.scrolling = false;
            return;
        }
        if (l.pressed) {
            l.pressed = false;
            long time = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
            l.target.onTouchEvent(cancel);
            cancel.recycle();
        }
        float value = state.computeValue(now);
        float scale = (-4.0f * value * value) + (4.0f * value);
        long elapsedSinceDelta = now - state.deltaTime;
        state.deltaTime = now;
        ListViewCompat.scrollListBy(l.listView, (int) (elapsedSinceDelta * scale * state.deltaY));
        l.target.postOnAnimation(this);
    }
}
