/*
 * Starts the process: it stores the application in the companion, then starts Firebase and the
 * app-open ad manager with the openAd string resource.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote

import android.app.Application
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.OpenAdManager
import com.google.firebase.FirebaseApp

class MainApplication : Application() {

    companion object {
        lateinit var application: Application
        var ageState = ""
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        FirebaseApp.initializeApp(this)
        OpenAdManager.initialize(this, getString(R.string.openAd))
    }
}
