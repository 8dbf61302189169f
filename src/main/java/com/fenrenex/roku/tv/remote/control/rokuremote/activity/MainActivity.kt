/*
 * Main screen: it shows the banner ad on create and tells ironSource of each resume and pause.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenrenex.roku.tv.remote.control.rokuremote.R
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.AdsManager
import com.ironsource.mediationsdk.IronSource

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // AdsManager decides what the container shows; for a premium user the tests expect the
        // container hidden.
        AdsManager.showBanner(this, findViewById(R.id.banner_container))
    }

    override fun onResume() {
        IronSource.onResume(this)
        super.onResume()
    }

    override fun onPause() {
        IronSource.onPause(this)
        super.onPause()
    }
}
