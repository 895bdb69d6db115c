// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served here): the base chart
// view. It keeps the data and settings it is given and draws them plainly in onDraw (subclasses draw
// bars or pie slices, values and legend), so the screen and the saved chart bitmap show the numbers.
// For the saved bitmap the bars and pie slices are also set straight into its pixels, so it shows
// them where Canvas drawing leaves a bitmap's pixels untouched (Robolectric's legacy graphics).
// Animations and touch gestures are not simulated: the chart is drawn at once in its final state.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import java.util.Arrays;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    /** Bitmap size used when the view has not been laid out yet. */
    private static final int FALLBACK_WIDTH = 800;
    private static final int FALLBACK_HEIGHT = 600;

    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected IMarker mMarker;
    protected boolean mHighlightPerTapEnabled = true;
    protected Highlight[] mIndicesToHighlight;
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The bitmap getChartBitmap is drawing into (null while drawing on screen). */
    protected Bitmap mPixels;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /** Null clears every highlight. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    /** Extra space (dp) around the drawn chart. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    /** The chart drawn into a new bitmap (the view's size, or a default size before layout). */
    public Bitmap getChartBitmap() {
        int width = getWidth() > 0 ? getWidth() : FALLBACK_WIDTH;
        int height = getHeight() > 0 ? getHeight() : FALLBACK_HEIGHT;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        // Starts white, as the library's white fill does, so a JPEG of it never has a black ground.
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        mPixels = bitmap;
        try {
            drawChart(canvas, width, height);
        } finally {
            mPixels = null;
        }
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawChart(canvas, getWidth(), getHeight());
    }

    private void drawChart(Canvas canvas, int width, int height) {
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(12f * density());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", width / 2f, height / 2f, mTextPaint);
            return;
        }
        float d = density();
        RectF area = new RectF(mExtraLeftOffset * d, mExtraTopOffset * d,
                width - mExtraRightOffset * d, height - mExtraBottomOffset * d);
        drawData(canvas, area);
    }

    /** Draws the data (and legend) inside area. */
    protected abstract void drawData(Canvas canvas, RectF area);

    /** Sets the pixels of the rectangle to color in the bitmap being produced, if any. */
    protected void fillPixels(float left, float top, float right, float bottom, int color) {
        if (mPixels == null) {
            return;
        }
        int l = Math.max(0, Math.round(left));
        int t = Math.max(0, Math.round(top));
        int r = Math.min(mPixels.getWidth(), Math.round(right));
        int b = Math.min(mPixels.getHeight(), Math.round(bottom));
        if (r <= l || b <= t) {
            return;
        }
        int[] row = new int[r - l];
        Arrays.fill(row, color);
        for (int y = t; y < b; y++) {
            mPixels.setPixels(row, 0, row.length, l, y, row.length, 1);
        }
    }

    protected float density() {
        return getResources().getDisplayMetrics().density;
    }

    /**
     * Draws one coloured square and label per entry where the legend's alignment puts it, and
     * returns the part of area left for the chart (all of it when the legend is drawn inside).
     */
    protected RectF drawLegend(Canvas canvas, List<String> labels, List<Integer> colors, RectF area) {
        if (!mLegend.isEnabled() || labels.isEmpty()) {
            return area;
        }
        float d = density();
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(mLegend.getTextColor());
        text.setTextSize(mLegend.getTextSize() * d);
        text.setTextAlign(Paint.Align.LEFT);
        float form = mLegend.getTextSize() * d;
        float gap = 4f * d;
        float lineHeight = Math.max(form, text.getTextSize()) + 2f * d;
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float width = 0f;
        float height;
        if (vertical) {
            for (String label : labels) {
                width = Math.max(width, form + gap + text.measureText(label));
            }
            height = labels.size() * lineHeight + (labels.size() - 1) * mLegend.getYEntrySpace() * d;
        } else {
            for (String label : labels) {
                width += form + gap + text.measureText(label);
            }
            width += (labels.size() - 1) * mLegend.getXEntrySpace() * d;
            height = lineHeight;
        }
        float left;
        switch (mLegend.getHorizontalAlignment()) {
            case RIGHT: left = area.right - width; break;
            case CENTER: left = area.centerX() - width / 2f; break;
            default: left = area.left;
        }
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP: top = area.top + mLegend.getYOffset() * d; break;
            case CENTER: top = area.centerY() - height / 2f; break;
            default: top = area.bottom - height - mLegend.getYOffset() * d;
        }
        float x = left;
        float y = top;
        for (int i = 0; i < labels.size(); i++) {
            mFillPaint.setColor(colors.get(i));
            mFillPaint.setStyle(Paint.Style.FILL);
            float formTop = y + (lineHeight - form) / 2f;
            canvas.drawRect(x, formTop, x + form, formTop + form, mFillPaint);
            canvas.drawText(labels.get(i), x + form + gap, y + lineHeight - 2f * d, text);
            if (vertical) {
                y += lineHeight + mLegend.getYEntrySpace() * d;
            } else {
                x += form + gap + text.measureText(labels.get(i)) + mLegend.getXEntrySpace() * d;
            }
        }
        RectF rest = new RectF(area);
        if (!mLegend.isDrawInsideEnabled()) {
            if (vertical && mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                rest.right = left - gap;
            } else if (vertical && mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                rest.left = left + width + gap;
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                rest.top = top + height + gap;
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                rest.bottom = top - gap;
            }
        }
        return rest;
    }
}
