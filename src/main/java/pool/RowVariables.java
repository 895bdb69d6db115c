package pool;

import java.util.ArrayList;

/**
 * The variables of a row with their coefficients, in insertion order (as ArrayRow's
 * ArrayRowVariables). A coefficient that sums to zero removes its variable.
 */
public final class RowVariables {
    private final ArrayList<SolverVariable> variableList = new ArrayList<>();
    private final ArrayList<Float> values = new ArrayList<>();

    public int getCurrentSize() {
        return variableList.size();
    }

    public SolverVariable getVariable(int index) {
        return variableList.get(index);
    }

    public float getVariableValue(int index) {
        return values.get(index);
    }

    /**
     * The coefficient of the variable, 0 when it is not in the row.
     */
    public float get(SolverVariable variable) {
        int index = variableList.indexOf(variable);
        return index < 0 ? 0.0f : values.get(index);
    }

    public void put(SolverVariable variable, float value) {
        int index = variableList.indexOf(variable);
        if (value == 0.0f) {
            remove(variable);
        } else if (index < 0) {
            variableList.add(variable);
            values.add(value);
        } else {
            values.set(index, value);
        }
    }

    public void add(SolverVariable variable, float value) {
        put(variable, get(variable) + value);
    }

    public float remove(SolverVariable variable) {
        int index = variableList.indexOf(variable);
        if (index < 0) {
            return 0.0f;
        }
        variableList.remove(index);
        return values.remove(index);
    }
}
