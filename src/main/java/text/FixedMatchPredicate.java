/*
 * Supplies a constant fallback for MatchPredicate, so the fixed result applies only when the
 * matcher is null or returns a code other than 0 or 1.
 */
package text;

/**
 * A MatchPredicate that returns a fixed result.
 */
public final class FixedMatchPredicate extends MatchPredicate {
    public final boolean enabled;

    public FixedMatchPredicate(
            SequenceMatcher delegate, boolean enabled) {
        super(delegate);
        this.enabled = enabled;
    }

    @Override
    public final boolean fallback() {
        return enabled;
    }

    /**
     * The float accessors are unsupported here and always throw IllegalStateException.
     */
    public float getValue(Object obj) {
        throw new IllegalStateException();
    }

    @Override
    public void setValue(Object obj, float value) {
        throw new IllegalStateException();
    }
}
