/*
 * Starts the ironSource mediation SDK from an activity, passing APP_KEY.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.Utils

import android.app.Activity
import com.ironsource.mediationsdk.IronSource

object IronSourceAdsManger {
    /** Placeholder: the maker's ironSource app key is not part of this source. */
    const val APP_KEY = "YOUR_IRONSOURCE_APP_KEY"

    fun initSdk(activity: Activity) {
        IronSource.init(activity, APP_KEY)
    }
}
