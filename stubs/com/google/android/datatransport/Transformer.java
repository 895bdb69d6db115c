// Stand-in for datatransport's Transformer (transport-api; not served): turns a payload into bytes.
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T input);
}
