/* Stand-in for the ironSource ad SDK, which no registry serves: no ad network answers here. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public final class IronSource {
    private static final String TAG = "IronSource";
    private static LevelPlayInterstitialListener interstitialListener;

    private IronSource() {}

    public static void init(Activity activity, String appKey) {
        // Only logs the key; the real init starts the SDK.
        Log.d(TAG, "init " + appKey);
    }

    /**
     * Empty, where the real SDK tracks the activity's lifecycle.
     */
    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        // The size is ignored; a real banner takes its dimensions.
        return new IronSourceBannerLayout(activity);
    }

    /** Nothing fills: the banner's listener hears of a load failure on the main looper. */
    public static void loadBanner(IronSourceBannerLayout banner) {
        onMain(() -> {
            LevelPlayBannerListener listener = banner.getLevelPlayBannerListener();
            if (listener != null) listener.onAdLoadFailed(noFill());
        });
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    /** Nothing fills: the interstitial listener hears of a load failure on the main looper. */
    public static void loadInterstitial() {
        LevelPlayInterstitialListener listener = interstitialListener;
        onMain(() -> {
            if (listener != null) listener.onAdLoadFailed(noFill());
        });
    }

    public static void showInterstitial() {
        LevelPlayInterstitialListener listener = interstitialListener;
        onMain(() -> {
            if (listener != null) listener.onAdShowFailed(noFill(), null);
        });
    }

    private static IronSourceError noFill() {
        return new IronSourceError("No ad to show");
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
