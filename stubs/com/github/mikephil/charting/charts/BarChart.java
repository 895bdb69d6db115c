// Stand-in for MPAndroidChart 3.1.0 (not served here): a bar chart view that keeps its BarData and
// draws one (stacked) bar per entry scaled to the largest total, the x labels, the left axis with
// its value labels, the values when enabled, and the legend (one entry per stack part).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BarChart extends Chart<BarData> {
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * The right axis is only kept for its settings: drawData never draws it, unlike the library,
     * which draws a right axis by default.
     */
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * The drag, scale and pinch-zoom flags are only stored. This stub has no touch handling, so
     * they change nothing, unlike the library, where they turn the matching gestures on or off.
     */
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoomEnabled = false;
    private boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    /** Widens the x range by half a bar on each side so the outer bars are drawn whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (BarDataSet set : mData.getDataSets()) {
            String[] stackLabels = set.getStackLabels();
            int stackSize = set.getStackSize();
            if (stackSize > 1) {
                for (int j = 0; j < stackSize; j++) {
                    labels.add(j < stackLabels.length ? stackLabels[j] : "");
                    colors.add(set.getColor(j));
                }
            } else {
                labels.add(set.getLabel() == null ? "" : set.getLabel());
                colors.add(set.getColor(0));
            }
        }
        RectF rest = drawLegend(canvas, labels, colors, area);
        float d = density();
        DecimalFormat format = new DecimalFormat("#,##0.##");

        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = 0f;
        float minY = 0f;
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                float positive = 0f;
                float negative = 0f;
                float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                for (float v : vals) {
                    if (v >= 0f) positive += v; else negative += v;
                }
                maxY = Math.max(maxY, positive);
                minY = Math.min(minY, negative);
            }
        }
        if (maxY == minY) {
            maxY = minY + 1f;
        }
        // Without fit bars this stub still widens the x range by half a unit on each side. The
        // library then uses the bare x range of the data, so its outer bars are cut in half.
        float half = mFitBars ? mData.getBarWidth() / 2f : 0.5f;
        float xFrom = minX - half;
        float xTo = maxX + half;

        Paint xText = new Paint(Paint.ANTI_ALIAS_FLAG);
        xText.setTextAlign(Paint.Align.CENTER);
        xText.setColor(mXAxis.getTextColor());
        xText.setTextSize(mXAxis.getTextSize() * d);
        Paint yText = new Paint(Paint.ANTI_ALIAS_FLAG);
        yText.setTextAlign(Paint.Align.RIGHT);
        yText.setColor(mAxisLeft.getTextColor());
        yText.setTextSize(mAxisLeft.getTextSize() * d);

        int yLabels = Math.max(1, Math.min(mAxisLeft.getLabelCount(), 6) - 1);
        float yLabelWidth = 0f;
        if (mAxisLeft.isEnabled()) {
            for (int i = 0; i <= yLabels; i++) {
                yLabelWidth = Math.max(yLabelWidth, yText.measureText(format.format(minY + (maxY - minY) * i / yLabels)));
            }
            yLabelWidth += 4f * d;
        }
        float xLabelHeight = mXAxis.isEnabled() ? xText.getTextSize() + 4f * d : 0f;
        RectF plot = new RectF(rest.left + yLabelWidth, rest.top + yText.getTextSize() / 2f,
                rest.right, rest.bottom - xLabelHeight);

        if (mAxisLeft.isEnabled()) {
            Paint line = new Paint();
            line.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, line);
            for (int i = 0; i <= yLabels; i++) {
                float value = minY + (maxY - minY) * i / yLabels;
                canvas.drawText(format.format(value), plot.left - 2f * d, mapY(value, minY, maxY, plot), yText);
            }
        }

        Paint valueText = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueText.setTextAlign(Paint.Align.CENTER);
        valueText.setColor(mData.getValueTextColor());
        valueText.setTextSize(mData.getValueTextSize() * d);
        ValueFormatter formatter = mData.getValueFormatter();
        float barHalf = mData.getBarWidth() / 2f;
        for (BarDataSet set : mData.getDataSets()) {
            int count = set.getEntryCount();
            int step = Math.max(1, (int) Math.ceil(count / (double) Math.max(1, mXAxis.getLabelCount())));
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = mapX(e.getX() - barHalf, xFrom, xTo, plot);
                float right = mapX(e.getX() + barHalf, xFrom, xTo, plot);
                float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                float positiveBase = 0f;
                float negativeBase = 0f;
                for (int j = 0; j < vals.length; j++) {
                    float from;
                    float to;
                    if (vals[j] >= 0f) {
                        from = positiveBase;
                        to = positiveBase + vals[j];
                        positiveBase = to;
                    } else {
                        from = negativeBase;
                        to = negativeBase + vals[j];
                        negativeBase = to;
                    }
                    mFillPaint.setStyle(Paint.Style.FILL);
                    mFillPaint.setColor(set.getColor(j));
                    float top = mapY(Math.max(from, to), minY, maxY, plot);
                    float bottom = mapY(Math.min(from, to), minY, maxY, plot);
                    canvas.drawRect(left, top, right, bottom, mFillPaint);
                    fillPixels(left, top, right, bottom, set.getColor(j));
                    if (mData.isDrawValuesEnabled()) {
                        String text = formatter != null ? formatter.getFormattedValue(vals[j]) : format.format(vals[j]);
                        canvas.drawText(text, (left + right) / 2f, (top + bottom) / 2f, valueText);
                    }
                }
                if (mXAxis.isEnabled() && i % step == 0) {
                    canvas.drawText(format.format(e.getX()), (left + right) / 2f,
                            plot.bottom + xText.getTextSize() + 2f * d, xText);
                }
            }
        }
    }

    private static float mapX(float x, float from, float to, RectF plot) {
        return plot.left + (x - from) / (to - from) * plot.width();
    }

    private static float mapY(float y, float min, float max, RectF plot) {
        return plot.bottom - (y - min) / (max - min) * plot.height();
    }
}
