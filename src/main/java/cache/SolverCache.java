package cache;

/**
 * Shared store of the solver that rows are built with (as ConstraintLayout's Cache); the rows here
 * only keep a reference to it.
 */
public final class SolverCache {
}
