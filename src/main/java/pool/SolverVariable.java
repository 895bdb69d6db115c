/*
 * A solver variable that keeps a nine-slot goal vector and a list of the rows that refer to it.
 * addClientRow and removeClientRow maintain that list without duplicates. setFinalValue and
 * updateClientRows push a change to every client row and then empty the list. reset returns the
 * variable to its initial state, apart from type, which becomes 5.
 */
package pool;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public boolean inGoal;
    public float computedValue;
    /**
     * -1 until assigned; it orders compareTo and indexes the excluded array in pickPivot.
     */
    public int sortKey = -1;
    public int definitionId = -1;
    public int strength = 0;
    public boolean isFinal = false;
    public final float[] scratchVector = new float[9];
    public final float[] goalVector = new float[9];
    /**
     * Only the first clientRowCount entries are live; the array starts at 16 and doubles when
     * full.
     */
    public Row[] clientRows = new Row[16];
    public int clientRowCount = 0;
    public int pivotCount = 0;
    public int type;

    public SolverVariable(int type) {
        this.type = type;
    }

    /**
     * Returns early if the row is already registered, so each row appears at most once.
     */
    public final void addClientRow(Row row) {
        int count;
        int index = 0;
        while (true) {
            count = this.clientRowCount;
            if (index >= count) {
                break;
            }
            if (this.clientRows[index] == row) {
                return;
            } else {
                index++;
            }
        }
        Row[] rows = this.clientRows;
        if (count >= rows.length) {
            this.clientRows = Arrays.copyOf(rows, rows.length * 2);
        }
        int next = this.clientRowCount;
        this.clientRows[next] = row;
        this.clientRowCount = next + 1;
    }

    /**
     * Removes the first match by shifting later rows left; an unknown row leaves the list
     * unchanged.
     */
    public final void removeClientRow(Row row) {
        int count = this.clientRowCount;
        for (int index = 0; index < count; index++) {
            if (this.clientRows[index] == row) {
                while (index < count - 1) {
                    Row[] rows = this.clientRows;
                    int next = index + 1;
                    rows[index] = rows[next];
                    index = next;
                }
                this.clientRowCount--;
                return;
            }
        }
    }

    public final void reset() {
        // Also nulls every used client slot, so the variable holds no references to rows after
        // reset.
        this.type = 5;
        this.strength = 0;
        this.sortKey = -1;
        this.definitionId = -1;
        this.computedValue = 0.0f;
        this.isFinal = false;
        int count = this.clientRowCount;
        for (int index = 0; index < count; index++) {
            this.clientRows[index] = null;
        }
        this.clientRowCount = 0;
        this.pivotCount = 0;
        this.inGoal = false;
        Arrays.fill(this.goalVector, 0.0f);
    }

    @Override
    public final int compareTo(Object obj) {
        // A sortKey difference, so unassigned variables, which have -1, sort before assigned ones.
        return this.sortKey - ((SolverVariable) obj).sortKey;
    }

    /**
     * The count is read before the loop, so each client present at the start is updated once, and
     * the list is then emptied.
     */
    public final void setFinalValue(LinearSystem linearSystem, float value) {
        this.computedValue = value;
        this.isFinal = true;
        int count = this.clientRowCount;
        this.definitionId = -1;
        for (int index = 0; index < count; index++) {
            this.clientRows[index].updateFromFinalVariable(linearSystem, this, false);
        }
        this.clientRowCount = 0;
    }

    /**
     * Each client row substitutes the given row's definition, and the client list is then emptied.
     */
    public final void updateClientRows(LinearSystem linearSystem, Row row) {
        int count = this.clientRowCount;
        for (int index = 0; index < count; index++) {
            this.clientRows[index].updateFromRow(linearSystem, row, false);
        }
        this.clientRowCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.sortKey;
    }
}
