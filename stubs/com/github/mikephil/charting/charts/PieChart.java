// Stand-in for MPAndroidChart 3.1.0 (not served here): a pie chart view that keeps its PieData and
// draws one slice per entry (angle = the entry's share of the total), the slice values through the
// data's value formatter, an optional hole, and the legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues = false;
    /**
     * The slices-under-hole flag is only stored and has no effect here: the hole, when enabled, is
     * always painted over the slices.
     */
    private boolean mDrawSlicesUnderHole = true;
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    /**
     * The transparent circle radius is only stored. No translucent ring is drawn around the hole,
     * unlike the library, which draws one by default.
     */
    private float mTransparentCircleRadiusPercent = 55f;
    private float mRotationAngle = 270f;
    /**
     * Rotation is only stored. With no touch handling the pie cannot be turned by a gesture,
     * unlike the library, where this flag lets the user rotate it.
     */
    private boolean mRotateEnabled = true;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    /** Values are drawn as percentages of the total instead of as given. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isDrawSlicesUnderHoleEnabled() {
        return mDrawSlicesUnderHole;
    }

    public void setDrawSlicesUnderHole(boolean enabled) {
        mDrawSlicesUnderHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** Hole radius in percent of the pie radius. */
    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /** Where the first slice starts, in degrees (0 = 3 o'clock). */
    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public boolean isRotationEnabled() {
        return mRotateEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelTextSize = sizeDp;
    }

    /**
     * Sets the ring between hole and rim in the bitmap being produced, if any, each pixel in the
     * colour of the slice whose angle range it falls in.
     */
    private void fillSlicePixels(PieDataSet set, float total, float cx, float cy, float radius, float holeRadius) {
        if (mPixels == null || total == 0f) {
            return;
        }
        int top = Math.max(0, (int) Math.floor(cy - radius));
        int bottom = Math.min(mPixels.getHeight() - 1, (int) Math.ceil(cy + radius));
        int left = Math.max(0, (int) Math.floor(cx - radius));
        int right = Math.min(mPixels.getWidth() - 1, (int) Math.ceil(cx + radius));
        if (right < left || bottom < top) {
            return;
        }
        int[] row = new int[right - left + 1];
        for (int y = top; y <= bottom; y++) {
            mPixels.getPixels(row, 0, row.length, left, y, row.length, 1);
            for (int x = left; x <= right; x++) {
                float dx = x + 0.5f - cx;
                float dy = y + 0.5f - cy;
                float dist = (float) Math.sqrt(dx * dx + dy * dy);
                if (dist > radius || dist < holeRadius) {
                    continue;
                }
                // Degrees past the first slice's start, clockwise as drawArc goes (y points down).
                float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - mRotationAngle;
                angle = ((angle % 360f) + 360f) % 360f;
                float end = 0f;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    end += set.getEntryForIndex(i).getValue() / total * 360f;
                    if (angle < end || i == set.getEntryCount() - 1) {
                        row[x - left] = set.getColor(i);
                        break;
                    }
                }
            }
            mPixels.setPixels(row, 0, row.length, left, y, row.length, 1);
        }
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
        RectF rest = drawLegend(canvas, labels, colors, area);
        float d = density();
        float radius = Math.max(0f, Math.min(rest.width(), rest.height()) / 2f);
        float cx = rest.centerX();
        float cy = rest.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float holeRadius = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;

        float angle = mRotationAngle;
        float[] middle = new float[set.getEntryCount()];
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = total != 0f ? entry.getValue() / total * 360f : 0f;
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mFillPaint);
            middle[i] = angle + sweep / 2f;
            angle += sweep;
        }
        fillSlicePixels(set, total, cx, cy, radius, holeRadius);
        if (mDrawHole) {
            mFillPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, holeRadius, mFillPaint);
        }

        // Values (and entry labels) sit halfway between the hole and the rim.
        float textRadius = mDrawHole ? (radius + holeRadius) / 2f : radius * 0.6f;
        ValueFormatter formatter = mData.getValueFormatter();
        DecimalFormat plain = new DecimalFormat("###,###,##0.0");
        Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(mData.getValueTextColor());
        valuePaint.setTextSize(mData.getValueTextSize() * d);
        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(mEntryLabelColor);
        labelPaint.setTextSize(mEntryLabelTextSize * d);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            double rad = Math.toRadians(middle[i]);
            float x = cx + (float) (textRadius * Math.cos(rad));
            float y = cy + (float) (textRadius * Math.sin(rad));
            if (mData.isDrawValuesEnabled()) {
                float value = mUsePercentValues && total != 0f ? entry.getValue() / total * 100f : entry.getValue();
                String text = formatter != null ? formatter.getPieLabel(value, entry) : plain.format(value);
                canvas.drawText(text, x, y, valuePaint);
            }
            if (mDrawEntryLabels && entry.getLabel() != null) {
                canvas.drawText(entry.getLabel(), x, y + labelPaint.getTextSize(), labelPaint);
            }
        }
    }
}
