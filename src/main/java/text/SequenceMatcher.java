package text;

/**
 * Decides a text direction from a run of characters (as TextDirectionHeuristicsCompat's
 * TextDirectionAlgorithm): match gives 0 for a match, 1 for no match and any other value when
 * the text does not decide.
 */
public interface SequenceMatcher {
    int match(CharSequence text, int position);
}
