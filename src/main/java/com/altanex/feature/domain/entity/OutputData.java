/*
 * An immutable schedule row of a period number and four amounts, written to and read back from a
 * Parcel. writeToParcel and CREATOR must keep the same order and types: an int, then the four
 * doubles from second to fifth. The parcel holds no field names, so changing one side alone would
 * shift every value into the wrong field.
 */
package com.altanex.feature.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the payment schedule: first is the period number (from 1), second the amount paid,
 * third the principal, fourth the interest and fifth the balance left after the payment.
 * Parcelable because the rows travel inside ReportResult.
 */
public final class OutputData implements Parcelable {

    public static final Parcelable.Creator<OutputData> CREATOR = new Parcelable.Creator<OutputData>() {
        @Override
        public OutputData createFromParcel(Parcel parcel) {
            // Java evaluates the arguments left to right, so the reads follow the write order. For
            // example, a row (3, 500.0, 420.0, 80.0, 9000.0) comes back with the same values in
            // the same fields.
            return new OutputData(parcel.readInt(), parcel.readDouble(), parcel.readDouble(),
                    parcel.readDouble(), parcel.readDouble());
        }

        @Override
        public OutputData[] newArray(int size) {
            return new OutputData[size];
        }
    };

    private final int first;
    private final double second;
    private final double third;
    private final double fourth;
    private final double fifth;

    public OutputData(int first, double second, double third, double fourth, double fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public final int getFirst() {
        return first;
    }

    public final double getSecond() {
        return second;
    }

    public final double getThird() {
        return third;
    }

    public final double getFourth() {
        return fourth;
    }

    public final double getFifth() {
        return fifth;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(first);
        out.writeDouble(second);
        out.writeDouble(third);
        out.writeDouble(fourth);
        out.writeDouble(fifth);
    }

    @Override
    public String toString() {
        return "OutputData(first=" + first + ", second=" + second + ", third=" + third
                + ", fourth=" + fourth + ", fifth=" + fifth + ")";
    }
}
