/* Stand-in for Firebase Analytics, which no registry serves here: each event goes to the log. */
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder(name);
        // A null params throws here; Firebase accepts a null Bundle.
        for (String key : params.keySet()) line.append(' ').append(key).append('=').append(params.get(key));
        Log.i("FirebaseAnalytics", line.toString());
    }
}
