// Stand-in for datatransport's TransportRuntime (transport-runtime; not served): its transports drop
// every event (this host has no logging backend).
package com.google.android.datatransport.runtime;

import android.content.Context;

import com.google.android.datatransport.TransportFactory;

public final class TransportRuntime {
    private static final TransportRuntime INSTANCE = new TransportRuntime();

    public static void initialize(Context context) {
    }

    public static TransportRuntime getInstance() {
        return INSTANCE;
    }

    public TransportFactory newFactory(Destination destination) {
        return new TransportFactory() {
            @Override
            public <T> com.google.android.datatransport.Transport<T> getTransport(String name, Class<T> payloadType,
                    com.google.android.datatransport.Encoding payloadEncoding,
                    com.google.android.datatransport.Transformer<T, byte[]> payloadTransformer) {
                return event -> { };
            }
        };
    }
}
