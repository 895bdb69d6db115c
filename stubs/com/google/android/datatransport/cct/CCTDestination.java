// Stand-in for datatransport's CCTDestination (transport-backend-cct; not served): Play Billing's log target.
package com.google.android.datatransport.cct;

import com.google.android.datatransport.runtime.Destination;

public final class CCTDestination implements Destination {
    public static final CCTDestination INSTANCE = new CCTDestination();

    private CCTDestination() {
    }
}
