package pool;

import cache.SolverCache;

/**
 * One row of the solver (as ConstraintLayout's ArrayRow): variable = constantValue + the sum of
 * each listed variable times its coefficient in variables.
 */
public class Row {
    public SolverVariable variable = null;
    public float constantValue = 0.0f;
    public final RowVariables variables = new RowVariables();
    public final SolverCache cache;

    public Row(SolverCache cache) {
        this.cache = cache;
    }

    /**
     * The non-excluded variable with the most negative coefficient, or null when none is negative.
     */
    public SolverVariable pickPivot(boolean[] excluded) {
        SolverVariable pivot = null;
        float lowest = 0.0f;
        for (int i = 0; i < variables.getCurrentSize(); i++) {
            SolverVariable candidate = variables.getVariable(i);
            float value = variables.getVariableValue(i);
            if (value < lowest && (excluded == null || !excluded[candidate.sortKey])) {
                lowest = value;
                pivot = candidate;
            }
        }
        return pivot;
    }

    public boolean isEmpty() {
        return variable == null && constantValue == 0.0f && variables.getCurrentSize() == 0;
    }

    /**
     * Replaces the defined variable of the given row by that row's expression.
     */
    public void updateFromRow(LinearSystem system, Row definition, boolean removeFromDefinition) {
        float value = variables.get(definition.variable);
        variables.remove(definition.variable);
        for (int i = 0; i < definition.variables.getCurrentSize(); i++) {
            variables.add(definition.variables.getVariable(i), definition.variables.getVariableValue(i) * value);
        }
        constantValue += definition.constantValue * value;
        if (removeFromDefinition) {
            definition.variable.removeClientRow(this);
        }
    }

    /**
     * Replaces a variable whose value is final by that value.
     */
    public void updateFromFinalVariable(LinearSystem system, SolverVariable variable, boolean removeFromDefinition) {
        float value = variables.get(variable);
        constantValue += variable.computedValue * value;
        variables.remove(variable);
        if (removeFromDefinition) {
            variable.removeClientRow(this);
        }
    }
}
