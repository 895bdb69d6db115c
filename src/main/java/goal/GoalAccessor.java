package goal;

import pool.SolverVariable;

/**
 * Cursor of a goal row over one of its variables (as PriorityGoalRow's GoalVariableAccessor):
 * row is the goal row, variable the variable currently looked at.
 */
public final class GoalAccessor {
    public Object variable;
    public Object row;

    public GoalAccessor(Object row) {
        this.row = row;
    }

    /**
     * The variable's goal vector followed by the variable, e.g. "[ 0.0 ... -1.0 ] 3".
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("[ ");
        if (variable != null) {
            for (float value : ((SolverVariable) variable).goalVector) {
                result.append(value).append(" ");
            }
        }
        return result.append("] ").append(variable).toString();
    }
}
