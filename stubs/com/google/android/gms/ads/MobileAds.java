// Stand-in for Google Mobile Ads' MobileAds: initialising does nothing, as there is no SDK here.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
