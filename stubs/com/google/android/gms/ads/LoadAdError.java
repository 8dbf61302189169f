/* Stand-in for the Google Mobile Ads app-open ad (play-services-ads), an ad service: no ad network answers here. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }

    /** No ad network was asked, so there is no response to describe. */
    public String getResponseInfo() {
        // Typed String here; the real method returns a ResponseInfo.
        return null;
    }
}
