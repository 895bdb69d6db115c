package pool;

import java.util.Arrays;

import cache.SolverCache;
import goal.GoalAccessor;

/**
 * Goal row that keeps its goal variables in arrayGoals[0..currentSize). Each variable carries a
 * nine-slot goalVector, and slot 8 is the most significant.
 */
public final class PriorityGoalRow extends Row {
    public SolverVariable[] arrayGoals;
    public SolverVariable[] arrayGoalsSolverVariables;
    public int currentSize;
    public GoalAccessor mGoal;

    // Picks the non-excluded goal variable whose goal vector, compared from the highest index down, is the smallest negative one.
    @Override
    public final SolverVariable pickPivot(boolean[] excluded) {
        // Index of the best candidate so far; -1 means none has qualified yet.
        int i = -1;
        for (int i2 = 0; i2 < this.currentSize; i2++) {
            SolverVariable solverVariable = this.arrayGoals[i2];
            if (!excluded[solverVariable.sortKey]) {
                GoalAccessor accessor = this.mGoal;
                accessor.variable = solverVariable;
                if (i == -1) {
                    // A first candidate qualifies only if its highest nonzero slot is negative. A
                    // positive leading slot or an all-zero vector leaves it out.
                    for (int i3 = 8; i3 >= 0; i3--) {
                        float f = ((SolverVariable) accessor.variable).goalVector[i3];
                        if (f > 0.0f) {
                            break;
                        } else if (f < 0.0f) {
                            i = i2;
                            break;
                        }
                    }
                } else {
                    SolverVariable solverVariable2 = this.arrayGoals[i];
                    // Compared with the current best from slot 8 down, and the first differing
                    // slot decides. Best [.., -1] against candidate [.., -2] at slot 8 switches to
                    // the candidate. On a full tie the earlier one stays.
                    for (int i4 = 8; i4 >= 0; i4--) {
                        float f2 = solverVariable2.goalVector[i4];
                        float f3 = ((SolverVariable) accessor.variable).goalVector[i4];
                        if (f3 != f2) {
                            if (f3 < f2) {
                                i = i2;
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Null when every goal is excluded or no goal vector leads with a negative value.
        if (i == -1) {
            return null;
        }
        return this.arrayGoals[i];
    }

    @Override
    public final boolean isEmpty() {
        return this.currentSize == 0;
    }

    @Override
    public final void updateFromRow(LinearSystem linearSystem, Row row, boolean removeDefinition) {
        // row.variable is the variable being replaced by the row's expression. A row without one
        // changes nothing.
        SolverVariable solverVariable = row.variable;
        if (solverVariable != null) {
            RowVariables rowVariables = row.variables;
            int count = rowVariables.getCurrentSize();
            for (int i3 = 0; i3 < count; i3++) {
                SolverVariable variable = rowVariables.getVariable(i3);
                float value = rowVariables.getVariableValue(i3);
                GoalAccessor accessor = this.mGoal;
                accessor.variable = variable;
                // Already in the goal: the row's vector scaled by this variable's coefficient is
                // added slot by slot. Results below 0.0001 in magnitude snap to zero to stop
                // drift.
                if (variable.inGoal) {
                    int i5 = 0;
                    boolean allZero = true;
                    while (true) {
                        if (i5 >= 9) {
                            break;
                        }
                        float[] fArr = ((SolverVariable) accessor.variable).goalVector;
                        fArr[i5] = (solverVariable.goalVector[i5] * value) + fArr[i5];
                        if (Math.abs(fArr[i5]) < 0.0001f) {
                            ((SolverVariable) accessor.variable).goalVector[i5] = 0.0f;
                        } else {
                            allZero = false;
                        }
                        i5++;
                    }
                    // A vector that cancelled to all zeros no longer ranks anything, so the
                    // variable drops out of the goal.
                    if (allZero) {
                        ((PriorityGoalRow) accessor.row).removeVariable((SolverVariable) accessor.variable);
                    }
                } else {
                    // Not yet in the goal: the vector is overwritten, not added. It becomes the
                    // scaled row vector with tiny products snapped to zero, then the variable
                    // joins the goal.
                    int i6 = 0;
                    while (true) {
                        if (i6 >= 9) {
                            break;
                        }
                        float f = solverVariable.goalVector[i6];
                        if (f != 0.0f) {
                            float f2 = f * value;
                            if (Math.abs(f2) < 0.0001f) {
                                f2 = 0.0f;
                            }
                            ((SolverVariable) accessor.variable).goalVector[i6] = f2;
                        } else {
                            ((SolverVariable) accessor.variable).goalVector[i6] = 0.0f;
                        }
                        i6++;
                    }
                    addVariable(variable);
                }
                this.constantValue += row.constantValue * value;
            }
            // Once its definition has been spread into the goal, the replaced variable itself
            // leaves.
            removeVariable(solverVariable);
        }
    }

    /**
     * No duplicate check. Callers rely on inGoal to avoid adding the same variable twice.
     */
    public final void addVariable(SolverVariable solverVariable) {
        int i = this.currentSize + 1;
        SolverVariable[] solverVariableArr = this.arrayGoals;
        if (i > solverVariableArr.length) {
            SolverVariable[] solverVariableArrCopyOf = Arrays.copyOf(solverVariableArr, solverVariableArr.length * 2);
            this.arrayGoals = solverVariableArrCopyOf;
            // The sort buffer is kept at twice the new goal capacity.
            this.arrayGoalsSolverVariables = Arrays.copyOf(solverVariableArrCopyOf, solverVariableArrCopyOf.length * 2);
        }
        // Re-read because the array may have just been replaced.
        SolverVariable[] solverVariableArr2 = this.arrayGoals;
        int i2 = this.currentSize;
        solverVariableArr2[i2] = solverVariable;
        int i3 = i2 + 1;
        this.currentSize = i3;
        if (i3 > 1 && solverVariableArr2[i2 - 1].sortKey > solverVariable.sortKey) {
            for (int i4 = 0; i4 < this.currentSize; i4++) {
                this.arrayGoalsSolverVariables[i4] = this.arrayGoals[i4];
            }
            Arrays.sort(this.arrayGoalsSolverVariables, 0, this.currentSize, new VariableComparator(this, 0));
            for (int i5 = 0; i5 < this.currentSize; i5++) {
                this.arrayGoals[i5] = this.arrayGoalsSolverVariables[i5];
            }
        }
        // addClientRow ignores repeats, so this row is registered at most once.
        solverVariable.inGoal = true;
        solverVariable.addClientRow(this);
    }

    /**
     * Removes the first match and shifts the rest left, keeping order. A variable not present is a
     * no-op and its inGoal flag is left untouched.
     */
    public final void removeVariable(SolverVariable solverVariable) {
        for (int i = 0; i < this.currentSize; i++) {
            if (this.arrayGoals[i] == solverVariable) {
                while (i < this.currentSize - 1) {
                    SolverVariable[] solverVariableArr = this.arrayGoals;
                    int i2 = i + 1;
                    solverVariableArr[i] = solverVariableArr[i2];
                    i = i2;
                }
                this.currentSize--;
                solverVariable.inGoal = false;
                return;
            }
        }
    }

    @Override
    public final String toString() {
        String str = " goal -> (" + this.constantValue + ") : ";
        for (int i = 0; i < this.currentSize; i++) {
            SolverVariable solverVariable = this.arrayGoals[i];
            // Leaves mGoal.variable pointing at the last goal listed.
            GoalAccessor accessor = this.mGoal;
            accessor.variable = solverVariable;
            str = str + ((Object) accessor) + " ";
        }
        return str;
    }

    public PriorityGoalRow(SolverCache cache) {
        super(cache);
        // The goal and sort arrays start with 128 slots each and grow in addVariable.
        this.arrayGoals = new SolverVariable[128];
        this.arrayGoalsSolverVariables = new SolverVariable[128];
        this.currentSize = 0;
        this.mGoal = new GoalAccessor(this);
    }
}
