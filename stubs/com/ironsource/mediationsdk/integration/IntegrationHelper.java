/* Stand-in for the ironSource ad SDK, which no registry serves: no ad network answers here. */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public final class IntegrationHelper {
    private IntegrationHelper() {}

    public static void validateIntegration(Activity activity) {
        // Only logs; the real helper checks each network adapter.
        Log.d("IntegrationHelper", "stand-in SDK: no ad network adapters to validate");
    }
}
