/*
 * Decides whether text matches at a position by asking a SequenceMatcher delegate, and defers to a
 * subclass fallback when there is no delegate or its answer is neither a match nor a miss.
 */
package text;

public abstract class MatchPredicate {

    public final Object delegate;

    public MatchPredicate(Object delegate) {
        this.delegate = delegate;
    }

    public final boolean matchesAt(CharSequence text, int position) {
        // A position equal to text.length() is accepted; a negative position or one past the end
        // throws IllegalArgumentException.
        if (text == null || position < 0 || text.length() - position < 0) {
            throw new IllegalArgumentException();
        }
        // The delegate is stored as Object, so a delegate that is not a SequenceMatcher fails here
        // with ClassCastException.
        SequenceMatcher matcher = (SequenceMatcher) delegate;
        if (matcher == null) {
            return fallback();
        }
        // 0 is a match, 1 is no match, any other result defers to the fallback
        int result = matcher.match(text, position);
        if (result == 0) {
            return true;
        } else if (result == 1) {
            return false;
        }
        return fallback();
    }
    public abstract float getValue(Object obj);
    public abstract void setValue(Object obj, float value);
    public abstract boolean fallback();
}
