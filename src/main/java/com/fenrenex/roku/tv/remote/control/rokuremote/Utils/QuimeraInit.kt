/*
 * Starts Adjust, using the app_token string resource as its app token.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.Utils

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.fenrenex.roku.tv.remote.control.rokuremote.R

/**
 * The SDK that this is named for is the maker's own and can't be had. What it starts here is the
 * app's analytics that nothing else starts: Adjust, whose events RatingUtils tracks.
 */
object QuimeraInit {
    fun initQuimeraSdk(context: Context) {
        // ENVIRONMENT_PRODUCTION sends events as live traffic rather than to Adjust's sandbox.
        val config = AdjustConfig(
            context,
            context.getString(R.string.app_token),
            AdjustConfig.ENVIRONMENT_PRODUCTION
        )
        Adjust.onCreate(config)
    }
}
