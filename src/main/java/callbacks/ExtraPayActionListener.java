package callbacks;

/**
 * Receives the clicks of a binding's views: the number is the source id the binding gave the
 * view's click callback.
 */
public interface ExtraPayActionListener {
    void handleAction(int action);
}
