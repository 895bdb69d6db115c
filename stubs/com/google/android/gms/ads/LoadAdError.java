// Stand-in for Google Mobile Ads' LoadAdError: the error every stand-in load reports (code 3, the SDK's "no fill").
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
