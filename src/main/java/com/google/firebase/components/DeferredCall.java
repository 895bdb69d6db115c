package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Provider;

import java.util.Map;

/**
 * Runs one of three deferred calls, chosen by kind; target and argument carry that call's two
 * arguments (the bodies of ComponentRuntime's and EventBus's private lambdas).
 */
public final class DeferredCall implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredCall(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Codes 0 and 1 cast target and argument to provider types, and any other code delivers an event. A
        // mismatched pair throws ClassCastException.
        switch (kind) {
            case 0:
                ((OptionalProvider) target).set((Provider) argument);
                break;
            case 1:
                ((LazySet) target).add((Provider) argument);
                break;
            default:
                ((EventHandler) ((Map.Entry) target).getKey()).handle((Event) argument);
                break;
        }
    }
}
