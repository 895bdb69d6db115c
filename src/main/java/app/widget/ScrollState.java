package app.widget;

/**
 * Ramp of an edge auto-scroll (as AutoScrollHelper's ClampedScroller): deltaX/deltaY are the
 * target speeds, the value ramps up over duration from startTime and back down over elapsed
 * (at most maxDuration) from lastTime, which stays -1 while scrolling goes on.
 */
public final class ScrollState {
    public int duration;
    public int maxDuration;
    public long startTime;
    public long lastTime;
    public long deltaTime;
    public int elapsed;
    public float value;
    public float deltaX;
    public float deltaY;

    /**
     * 0 before the start, rising to 0.5 over the ramp-up; after a stop, from 1 - value up to 1
     * over the ramp-down.
     */
    public final float computeValue(long currentTime) {
        if (currentTime < startTime) {
            return 0.0f;
        }
        if (lastTime < 0 || currentTime < lastTime) {
            return 0.5f * EdgeScrollListener.clamp((currentTime - startTime) / (float) duration, 0.0f, 1.0f);
        }
        return (1.0f - value) + value * EdgeScrollListener.clamp((currentTime - lastTime) / (float) elapsed, 0.0f, 1.0f);
    }
}
