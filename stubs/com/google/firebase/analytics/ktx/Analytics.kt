/* Stand-in for Firebase, which no registry serves here. */
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/**
 * A new object on each read, unlike Firebase's single instance.
 */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics()
