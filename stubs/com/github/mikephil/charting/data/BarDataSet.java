// Stand-in for MPAndroidChart 3.1.0 (not served here): the bars of a bar chart, with the names of
// the stacked parts.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private String[] mStackLabels = new String[0];

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public String[] getStackLabels() {
        return mStackLabels;
    }

    public void setStackLabels(String[] labels) {
        mStackLabels = labels;
    }

    /** Parts per bar: the longest stack among the entries (1 when none is stacked). */
    public int getStackSize() {
        int size = 1;
        for (BarEntry e : mEntries) {
            if (e.getYVals() != null && e.getYVals().length > size) {
                size = e.getYVals().length;
            }
        }
        return size;
    }
}
