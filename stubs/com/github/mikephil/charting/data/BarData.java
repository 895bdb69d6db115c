// Stand-in for MPAndroidChart 3.1.0 (not served here): bar chart data and the bar width (in x
// units).
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(BarDataSet dataSet) {
        super(dataSet);
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }
}
