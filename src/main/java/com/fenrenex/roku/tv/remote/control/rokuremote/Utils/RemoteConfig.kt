/*
 * Fetches Firebase Remote Config and copies the results into shared static state: feature flags
 * and a tap setting go into MyConstant, and the paywall plan goes into this object's fields.
 * getRemoteconfig returns the instance at once, while the fetch completes later on the listener.
 * Callers must therefore wait for configsFetched.onSuccess before reading payWallType,
 * payWallMainDeal or payWallSecondaryDeal. Until then those fields hold their initial values.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.Utils

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.fenrenex.roku.tv.remote.control.rokuremote.R
import org.json.JSONObject

object RemoteConfig {
    var payWallJson: JSONObject = JSONObject()
    val COMPLEX_PAYWALL = "complex"
    /**
     * Stays "simple" unless a fetch finds a non-empty paywall_configuration array.
     */
    var payWallType = "simple"
    var payWallMainDeal = ""
    var payWallSecondaryDeal = ""
    fun getRemoteconfig(fetched: configsFetched): FirebaseRemoteConfig {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        // A minimum fetch interval of 0 lets every call go to the server instead of reusing cached
        // values.
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(OnCompleteListener { task: Task<Boolean?> ->
                if (task.isSuccessful) {
                    Log.e(TAG, " - updated=" + task.result)
                    MyConstant.onboarding_flag = remoteConfig.getBoolean("GPS079_onboarding_flag")
                    MyConstant.paymentcard_flag = remoteConfig.getBoolean("GPS079_paymentcard_flag")
                    // getLong is narrowed with toInt(), which keeps only the low 32 bits of larger
                    // values.
                    MyConstant.INT_TAPCONFIG = remoteConfig.getLong("GPS079_INT_TAPCONFIG").toInt()
                    Log.e(
                        TAG,
                        "All remoteConfig values = $ " + remoteConfig.getString("GPS079_onboarding_flag")
                    )
                    Log.e(
                        TAG,
                        "All remoteConfig values = $ " + remoteConfig.getString("GPS079_paymentcard_flag")
                    )
                    Log.e(TAG, "All remoteConfig values = $ " + MyConstant.onboarding_flag)
                    Log.e(TAG, "All remoteConfig values = $ " + MyConstant.paymentcard_flag)
                    Log.e(TAG, "All remoteConfig values = $ " + MyConstant.INT_TAPCONFIG)
                    // The price plan arrives as a JSON string; only the first entry of its
                    // paywall_configuration array is read, e.g. an entry with
                    // "paywall_type":"complex" sets payWallType to complex.
                    payWallJson = JSONObject(remoteConfig.getString("GPS079_paywall_priceplan"))
                    // Comparing the serialized array to "[]" skips the empty case, so
                    // getJSONObject(0) is never reached on an empty list.
                    if (payWallJson.has("paywall_configuration") && payWallJson
                            .getJSONArray("paywall_configuration").toString() != "[]"
                    ) {
                        payWallType = payWallJson
                            .getJSONArray("paywall_configuration")
                            .getJSONObject(0).getString("paywall_type")
                        payWallMainDeal = payWallJson
                            .getJSONArray("paywall_configuration")
                            .getJSONObject(0).getString("main_price_plan")
                        payWallSecondaryDeal = payWallJson
                            .getJSONArray("paywall_configuration")
                            .getJSONObject(0).getString("secondary_price_plan")
                        if (payWallMainDeal.length > 0) {
                            Log.e("payWallType", "RemoteConfig Success===>$payWallType")
                            Log.e("MAinDeal", "RemoteConfig Success===>$payWallMainDeal")
                            Log.e("TrialDeal", "RemoteConfig Success===>$payWallSecondaryDeal")
                        }
                    }
                } else {
                    Log.e(TAG, "RemoteConfig - ERROR fetching ..")
                }
                // Runs with true after both success and failure, so it signals that the fetch
                // finished rather than that it succeeded.
                fetched.onSuccess(true)
            })
        return remoteConfig
    }

    private const val TAG = "RemoteConfig"

    interface configsFetched {
        fun onSuccess(success: Boolean)
    }
}
