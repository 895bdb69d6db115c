// Stand-in for datatransport's Destination (transport-runtime; not served): where a factory's events go.
package com.google.android.datatransport.runtime;

public interface Destination {
}
