package app.support;

/**
 * Each get() returns a new k3.h_2, and this class keeps no state of its own.
 */
public final class StateHandleProvider implements o3.b_2 {
    @Override
    public final Object get() {
        return new k3.h_2();
    }
}
