// Stand-in for the User Messaging Platform's entry point (UMP is not served here): it answers one consent
// information object per process.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) consentInformation = new ConsentInformation() { };
        return consentInformation;
    }
}
