/* Stand-in for the ironSource ad SDK, which no registry serves: no ad network answers here. */
package com.ironsource.mediationsdk;

public final class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {}
}
