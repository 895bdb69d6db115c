// Stand-in for MPAndroidChart 3.1.0 (not served here): a float x/y point (a marker's offset).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
