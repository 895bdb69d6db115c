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
        if (!listener.scrolling) {
            return;
        }
        ScrollState state = listener.state;
        if (listener.animating) {
            listener.animating = false;
            long start = AnimationUtils.currentAnimationTimeMillis();
            state.startTime = start;
            state.lastTime = -1L;
            state.deltaTime = start;
            state.value = 0.5f;
        }
        long now = AnimationUtils.currentAnimationTimeMillis();
        if ((state.lastTime > 0 && now > state.lastTime + state.elapsed) || !listener.canScroll()) {
            listener.scrolling = false;
            return;
        }
        if (listener.pressed) {
            listener.pressed = false;
            long time = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
            listener.target.onTouchEvent(cancel);
            cancel.recycle();
        }
        float value = state.computeValue(now);
        float scale = (-4.0f * value * value) + (4.0f * value);
        long elapsedSinceDelta = now - state.deltaTime;
        state.deltaTime = now;
        ListViewCompat.scrollListBy(listener.listView, (int) (elapsedSinceDelta * scale * state.deltaY));
        listener.target.postOnAnimation(this);
    }
}
