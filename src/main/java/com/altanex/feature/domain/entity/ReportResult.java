/*
 * Holds a report's two value arrays and a mutable summary text, and lets them pass through an
 * Android Parcel. writeToParcel writes each array as its length followed by each element through
 * writeValue, then the summary. Creator.createFromParcel reads the same fields in the same order
 * and rebuilds the object through the checking constructor.
 */
package com.altanex.feature.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.support.AppHelpers;

public final class ReportResult implements Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ReportResult> CREATOR = new Creator();

    private final Object[] result;
    private final Object[] originResult;
    private String summaryText;

    /**
     * All three arguments must be non-null. The arrays are stored by reference as given.
     */
    public ReportResult(Object[] result, Object[] originResult, String summaryText) {
        AppHelpers.checkNotNullParameter(result, "result");
        AppHelpers.checkNotNullParameter(originResult, "originResult");
        AppHelpers.checkNotNullParameter(summaryText, "summaryText");
        this.result = result;
        this.originResult = originResult;
        this.summaryText = summaryText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final Object[] getOriginResult() {
        return originResult;
    }

    public final Object[] getResult() {
        return result;
    }

    public final String getSummaryText() {
        return summaryText;
    }

    /**
     * summaryText is the only field that can change after construction, and null is rejected.
     */
    public final void setSummaryText(String summaryText) {
        AppHelpers.checkNotNullParameter(summaryText, "<set-?>");
        this.summaryText = summaryText;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        AppHelpers.checkNotNullParameter(out, "out");
        Object[] resultValues = this.result;
        // The count goes first so the reader knows how many values follow; a 3-element array
        // writes 3, then three values.
        int n = resultValues.length;
        out.writeInt(n);
        for (int i = 0; i != n; ++i) {
            Object element = resultValues[i];
            out.writeValue(element);
        }
        Object[] originValues = this.originResult;
        n = originValues.length;
        out.writeInt(n);
        for (int i = 0; i != n; ++i) {
            Object element = originValues[i];
            out.writeValue(element);
        }
        // Written last, so it must also be read last.
        out.writeString(this.summaryText);
    }

    public static final class Creator implements Parcelable.Creator<ReportResult> {

        @Override
        public final ReportResult createFromParcel(Parcel parcel) {
            AppHelpers.checkNotNullParameter(parcel, "parcel");
            int len = parcel.readInt();
            Object[] resultValues = new Object[len];
            for (int i = 0; i != len; ++i) {
                // readValue gets ReportResult's class loader to resolve element types it must
                // instantiate.
                resultValues[i] = parcel.readValue(ReportResult.class.getClassLoader());
            }
            int originLen = parcel.readInt();
            Object[] originValues = new Object[originLen];
            for (int i = 0; i != originLen; ++i) {
                originValues[i] = parcel.readValue(ReportResult.class.getClassLoader());
            }
            // If the parcel holds a null string here, the constructor's null check throws.
            String readString = parcel.readString();
            return new ReportResult(resultValues, originValues, readString);
        }

        @Override
        public final ReportResult[] newArray(int size) {
            return new ReportResult[size];
        }
    }
}
