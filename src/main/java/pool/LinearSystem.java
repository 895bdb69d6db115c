package pool;

/**
 * The system of rows being solved (as ConstraintLayout's LinearSystem); the rows here only pass
 * it along.
 */
public final class LinearSystem {
}
