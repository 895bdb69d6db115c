// Stand-in for datatransport's Transport (transport-api; not served): where log events are sent.
package com.google.android.datatransport;

public interface Transport<T> {
    void send(Event<T> event);
}
