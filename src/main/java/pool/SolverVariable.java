package pool;

import java.util.Arrays;

/**
 * Ordering is by sortKey alone.
 */
public final class SolverVariable implements Comparable {
    public boolean inGoal;
    public float computedValue;
    public int sortKey = -1;
    public int definitionId = -1;
    public int strength = 0;
    public boolean isFinal = false;
    public final float[] scratchVector = new float[9];
    public final float[] goalVector = new float[9];
    public Row[] clientRows = new Row[16];
    public int clientRowCount = 0;
    public int pivotCount = 0;
    public int type;

    public SolverVariable(int type) {
        this.type = type;
    }

    /**
     * Registers a dependent row once. Capacity starts at 16 and doubles when full.
     */
    public final void addClientRow(Row row) {
        int i;
        int i2 = 0;
        while (true) {
            i = this.clientRowCount;
            if (i2 >= i) {
                break;
            }
            if (this.clientRows[i2] == row) {
                return;
            } else {
                i2++;
            }
        }
        Row[] rowArr = this.clientRows;
        if (i >= rowArr.length) {
            this.clientRows = Arrays.copyOf(rowArr, rowArr.length * 2);
        }
        Row[] rowArr2 = this.clientRows;
        int i3 = this.clientRowCount;
        rowArr2[i3] = row;
        this.clientRowCount = i3 + 1;
    }

    /**
     * Removes the first match and keeps the order of the rest. An unknown row is ignored.
     */
    public final void removeClientRow(Row row) {
        int i = this.clientRowCount;
        for (int i2 = 0; i2 < i; i2++) {
            if (this.clientRows[i2] == row) {
                while (i2 < i - 1) {
                    Row[] rowArr = this.clientRows;
                    int i3 = i2 + 1;
                    rowArr[i2] = rowArr[i3];
                    i2 = i3;
                }
                this.clientRowCount--;
                return;
            }
        }
    }

    /**
     * Puts the variable back to its initial state with type 5. Row slots are nulled so old rows
     * are not kept reachable. scratchVector is left as is.
     */
    public final void reset() {
        this.type = 5;
        this.strength = 0;
        this.sortKey = -1;
        this.definitionId = -1;
        this.computedValue = 0.0f;
        this.isFinal = false;
        int i = this.clientRowCount;
        for (int i2 = 0; i2 < i; i2++) {
            this.clientRows[i2] = null;
        }
        this.clientRowCount = 0;
        this.pivotCount = 0;
        this.inGoal = false;
        Arrays.fill(this.goalVector, 0.0f);
    }

    @Override
    public final int compareTo(Object obj) {
        return this.sortKey - ((SolverVariable) obj).sortKey;
    }

    public final void setFinalValue(LinearSystem linearSystem, float f) {
        this.computedValue = f;
        this.isFinal = true;
        // The count is read before the loop. Rows added by the callbacks are not visited and are
        // dropped by the reset below.
        int i = this.clientRowCount;
        this.definitionId = -1;
        for (int i2 = 0; i2 < i; i2++) {
            this.clientRows[i2].updateFromFinalVariable(linearSystem, this, false);
        }
        this.clientRowCount = 0;
    }

    /**
     * Hands the new defining row to every dependent row, then forgets them all. The same count
     * snapshot applies as in setFinalValue.
     */
    public final void updateClientRows(LinearSystem linearSystem, Row row) {
        int i = this.clientRowCount;
        for (int i2 = 0; i2 < i; i2++) {
            this.clientRows[i2].updateFromRow(linearSystem, row, false);
        }
        this.clientRowCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.sortKey;
    }
}
