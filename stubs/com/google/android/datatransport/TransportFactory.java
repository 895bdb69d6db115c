// Stand-in for datatransport's TransportFactory (transport-api; not served).
package com.google.android.datatransport;

public interface TransportFactory {
    <T> Transport<T> getTransport(String name, Class<T> payloadType, Encoding payloadEncoding,
            Transformer<T, byte[]> payloadTransformer);
}
