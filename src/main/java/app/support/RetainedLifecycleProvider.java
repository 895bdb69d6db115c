package app.support;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

/**
 * Each get() returns a new RetainedLifecycleImpl (the activity-retained lifecycle), and this class
 * keeps no state of its own.
 */
public final class RetainedLifecycleProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
