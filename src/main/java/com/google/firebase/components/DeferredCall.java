package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Provider;

import java.util.Map;

/**
 * Runs one of three deferred calls, chosen by f; h and g carry that call's two arguments (the
 * bodies of ComponentRuntime's and EventBus's private lambdas).
 */
public final class d_2 implements Runnable {
    public final int f;
    public final Object h;
    public final Object g;

    public d_2(int f, Object h, Object g) {
        this.f = f;
        this.h = h;
        this.g = g;
    }

    @Override
    public final void run() {
        int k = this.f;
        Object p = this.g;
        Object t = this.h;
        // Codes 0 and 1 cast h and g to provider types, and any other code delivers an event. A
        // mismatched pair throws ClassCastException.
        switch (k) {
            case 0:
                ((OptionalProvider) t).set((Provider) p);
                break;
            case 1:
                ((LazySet) t).add((Provider) p);
                break;
            default:
                ((EventHandler) ((Map.Entry) t).getKey()).handle((Event) p);
                break;
        }
    }
}
