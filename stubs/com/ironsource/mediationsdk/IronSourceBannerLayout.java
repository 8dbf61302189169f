/* Stand-in for the ironSource ad SDK, which no registry serves: no ad network answers here. */
package com.ironsource.mediationsdk;

import android.content.Context;
import android.widget.FrameLayout;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private LevelPlayBannerListener levelPlayBannerListener;

    public IronSourceBannerLayout(Context context) {
        super(context);
    }

    public LevelPlayBannerListener getLevelPlayBannerListener() {
        return levelPlayBannerListener;
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        levelPlayBannerListener = listener;
    }
}
