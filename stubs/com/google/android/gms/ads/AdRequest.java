/* Stand-in for the Google Mobile Ads app-open ad (play-services-ads), an ad service: no ad network answers here. */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
