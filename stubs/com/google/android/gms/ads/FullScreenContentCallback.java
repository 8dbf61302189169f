/* Stand-in for the Google Mobile Ads app-open ad (play-services-ads), an ad service: no ad network answers here. */
package com.google.android.gms.ads;

/**
 * Lacks onAdClicked and onAdImpression, which the real callback also has.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdShowedFullScreenContent() {}
}
