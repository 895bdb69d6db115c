package pool;

import java.util.Comparator;

/**
 * Orders a goal row's variables by sortKey (PriorityGoalRow.addVariable sorts with it).
 */
public final class VariableComparator implements Comparator<SolverVariable> {
    public final PriorityGoalRow row;
    public final int kind;

    public VariableComparator(PriorityGoalRow row, int kind) {
        this.row = row;
        this.kind = kind;
    }

    @Override
    public int compare(SolverVariable first, SolverVariable second) {
        return first.sortKey - second.sortKey;
    }
}
