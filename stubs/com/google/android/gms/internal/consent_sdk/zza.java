// Stand-in for the User Messaging Platform's internal entry (zza.zza(context).zzb() is
// UserMessagingPlatform.getConsentInformation(context)): it answers one consent information object per process.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public final class zza {
    private static zza instance;
    private final ConsentInformation consentInformation = new ConsentInformation() { };

    private zza() {
    }

    public static synchronized zza zza(Context context) {
        if (instance == null) instance = new zza();
        return instance;
    }

    public ConsentInformation zzb() {
        return consentInformation;
    }
}
