/* Stand-in for the Google Mobile Ads app-open ad (play-services-ads), an ad service: no ad network answers here. */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * Message only; Google's AdError is also built with a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
