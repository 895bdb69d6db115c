// Stand-in for Google's datatransport library (transport-api), which Play Billing 7.1.1 uses for its own
// usage logging and which is not served here: only the members billing calls; nothing is ever sent.
package com.google.android.datatransport;

public final class Encoding {
    private final String name;

    private Encoding(String name) {
        this.name = name;
    }

    public static Encoding of(String name) {
        return new Encoding(name);
    }

    public String getName() {
        return name;
    }
}
