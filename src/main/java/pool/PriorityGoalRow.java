/*
 * A solver row whose goal is a set of variables, each carrying a nine-slot goalVector, held in
 * arrayGoals in sortKey order. pickPivot scans those vectors from slot 8 down and returns the
 * non-excluded variable with the smallest vector whose highest nonzero slot is negative.
 * updateFromRow replaces the defined variable of another row with that row's terms: it scales the
 * defined variable's vector into each term's vector, drops terms that end all zero and then
 * removes the defined variable. mGoal is one shared cursor, and every method points it at a
 * variable before using it.
 */
package pool;

import java.util.Arrays;

import cache.SolverCache;
import goal.GoalAccessor;

public final class PriorityGoalRow extends Row {
    /**
     * Only the first currentSize entries are live.
     */
    public SolverVariable[] arrayGoals;
    /**
     * Scratch buffer that addVariable sorts in place before copying the order back.
     */
    public SolverVariable[] arrayGoalsSolverVariables;
    public int currentSize;
    /**
     * Shared cursor whose variable field each method reassigns before reading through it.
     */
    public GoalAccessor mGoal;

    // Picks the non-excluded goal variable whose goal vector, compared from the highest index down, is the smallest negative one.
    @Override
    public final SolverVariable pickPivot(boolean[] excluded) {
        // -1 means no candidate yet, and it becomes null at the end if nothing qualifies.
        int i = -1;
        for (int next = 0; next < this.currentSize; next++) {
            SolverVariable solverVariable = this.arrayGoals[next];
            if (!excluded[solverVariable.sortKey]) {
                GoalAccessor accessor = this.mGoal;
                accessor.variable = solverVariable;
                if (i == -1) {
                    // The first candidate is taken only if its highest nonzero slot is negative.
                    // For example, slot 8 = 0 and slot 7 = -2 qualifies; a positive first nonzero
                    // slot or an all-zero vector does not.
                    for (int index = 8; index >= 0; index--) {
                        float slotValue = ((SolverVariable) accessor.variable).goalVector[index];
                        if (slotValue > 0.0f) {
                            break;
                        } else if (slotValue < 0.0f) {
                            i = next;
                            break;
                        }
                    }
                } else {
                    SolverVariable best = this.arrayGoals[i];
                    // The first slot that differs, going down from slot 8, decides; ties keep the
                    // earlier entry. With best slot 8 = -1 and candidate slot 8 = -3, the
                    // candidate wins. Any winner is still negative at its highest nonzero slot.
                    for (int slot = 8; slot >= 0; slot--) {
                        float bestValue = best.goalVector[slot];
                        float candidateValue = ((SolverVariable) accessor.variable).goalVector[slot];
                        if (candidateValue != bestValue) {
                            if (candidateValue < bestValue) {
                                i = next;
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Covers an empty row, a row whose entries are all excluded, and one with no vector that
        // is negative at its highest nonzero slot.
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
        // The variable the other row defines; when it is null the goal is left unchanged.
        SolverVariable solverVariable = row.variable;
        if (solverVariable != null) {
            RowVariables rowVariables = row.variables;
            int count = rowVariables.getCurrentSize();
            for (int index = 0; index < count; index++) {
                SolverVariable variable = rowVariables.getVariable(index);
                float value = rowVariables.getVariableValue(index);
                GoalAccessor accessor = this.mGoal;
                accessor.variable = variable;
                // A variable already in the goal adds value times the source vector slot by slot,
                // and results below 0.0001 in magnitude become 0. For example, 0.5 plus -0.5 times
                // 1 gives 0, and the variable is removed if all nine slots end at zero.
                if (variable.inGoal) {
                    int slot = 0;
                    boolean allZero = true;
                    while (true) {
                        if (slot >= 9) {
                            break;
                        }
                        float[] goalVector = ((SolverVariable) accessor.variable).goalVector;
                        goalVector[slot] = (solverVariable.goalVector[slot] * value) + goalVector[slot];
                        if (Math.abs(goalVector[slot]) < 0.0001f) {
                            ((SolverVariable) accessor.variable).goalVector[slot] = 0.0f;
                        } else {
                            allZero = false;
                        }
                        slot++;
                    }
                    if (allZero) {
                        ((PriorityGoalRow) accessor.row).removeVariable((SolverVariable) accessor.variable);
                    }
                } else {
                    // A new variable's vector is overwritten with the source vector scaled by
                    // value, snapped to zero the same way, and the variable then joins the goal.
                    int slot = 0;
                    while (true) {
                        if (slot >= 9) {
                            break;
                        }
                        float slotValue = solverVariable.goalVector[slot];
                        if (slotValue != 0.0f) {
                            float scaled = slotValue * value;
                            if (Math.abs(scaled) < 0.0001f) {
                                scaled = 0.0f;
                            }
                            ((SolverVariable) accessor.variable).goalVector[slot] = scaled;
                        } else {
                            ((SolverVariable) accessor.variable).goalVector[slot] = 0.0f;
                        }
                        slot++;
                    }
                    addVariable(variable);
                }
                // Adds row.constantValue times this term's coefficient, once for each term of the
                // row.
                this.constantValue += row.constantValue * value;
            }
            // The substituted variable leaves the goal; if it was not present, removeVariable
            // changes nothing.
            removeVariable(solverVariable);
        }
    }

    public final void addVariable(SolverVariable solverVariable) {
        int i = this.currentSize + 1;
        SolverVariable[] goals = this.arrayGoals;
        // When full, arrayGoals doubles and the scratch array is sized at twice the new length.
        // For example, 128 full slots become 256 goal slots and 512 scratch slots.
        if (i > goals.length) {
            SolverVariable[] grown = Arrays.copyOf(goals, goals.length * 2);
            this.arrayGoals = grown;
            this.arrayGoalsSolverVariables = Arrays.copyOf(grown, grown.length * 2);
        }
        SolverVariable[] current = this.arrayGoals;
        int next = this.currentSize;
        current[next] = solverVariable;
        int newSize = next + 1;
        this.currentSize = newSize;
        // Appending keeps the order when the new sortKey is not below the previous last one, so
        // the sort runs only when it is.
        if (newSize > 1 && current[next - 1].sortKey > solverVariable.sortKey) {
            for (int slot = 0; slot < this.currentSize; slot++) {
                this.arrayGoalsSolverVariables[slot] = this.arrayGoals[slot];
            }
            Arrays.sort(this.arrayGoalsSolverVariables, 0, this.currentSize, new VariableComparator(this, 0));
            for (int slot = 0; slot < this.currentSize; slot++) {
                this.arrayGoals[slot] = this.arrayGoalsSolverVariables[slot];
            }
        }
        // Registers this row with the variable so its later updates reach the goal.
        solverVariable.inGoal = true;
        solverVariable.addClientRow(this);
    }

    public final void removeVariable(SolverVariable solverVariable) {
        // Linear search; later entries shift left by one so the order is kept, and an absent
        // variable leaves everything unchanged.
        for (int i = 0; i < this.currentSize; i++) {
            if (this.arrayGoals[i] == solverVariable) {
                while (i < this.currentSize - 1) {
                    SolverVariable[] goals = this.arrayGoals;
                    int next = i + 1;
                    goals[i] = goals[next];
                    i = next;
                }
                this.currentSize--;
                solverVariable.inGoal = false;
                return;
            }
        }
    }

    @Override
    public final String toString() {
        // The cursor is pointed at each entry in turn, and its own toString is appended.
        String result = " goal -> (" + this.constantValue + ") : ";
        for (int i = 0; i < this.currentSize; i++) {
            SolverVariable solverVariable = this.arrayGoals[i];
            GoalAccessor accessor = this.mGoal;
            accessor.variable = solverVariable;
            result = result + accessor + " ";
        }
        return result;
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
