/*
 * Wraps a BillingConnector for a single non-consumable premium product. The connector is
 * configured and connected as soon as the manager is built, with no event listener until
 * setListener is called, and isReady tells whether purchase can go ahead. Fetched details for the
 * premium product go to onFetch. Any purchase list that contains the product, whether already
 * owned or newly bought, stores true under IS_PREMIUM_PURCHASED in AppPreferences and fires
 * onPurchased.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.Utils

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.ProductDetails
import games.moisoni.google_iab.BillingConnector
import games.moisoni.google_iab.BillingEventListener
import games.moisoni.google_iab.enums.ProductType
import games.moisoni.google_iab.models.BillingResponse
import games.moisoni.google_iab.models.ProductInfo
import games.moisoni.google_iab.models.PurchaseInfo

class InAppManager(val context: Context) {
    val PREMIUM_SKU: String = "com.fenrenex.roku.tv.remote.control.premium"
    val IS_PREMIUM_PURCHASED = "isLifetimePremium"

    /**
     * Kotlin initializes properties in declaration order, so PREMIUM_SKU must stay declared above
     * this initializer or setNonConsumableIds would receive null.
     */
    private var billingConnector: BillingConnector = BillingConnector (
        context,
        null
    )
        .setNonConsumableIds(listOf(PREMIUM_SKU))
        .autoAcknowledge()
        .autoConsume()
        .enableLogging()
        .connect()

    fun isReady(): Boolean {
        return billingConnector.isReady
    }

    fun purchase(activity: Activity) {
        billingConnector.purchase(activity, PREMIUM_SKU)
    }

    private fun savePremium(isPremium: Boolean) {
        AppPreferences.getInstance(context).saveData(IS_PREMIUM_PURCHASED, isPremium)
    }

    fun checkIfPurchased(purchases: List<PurchaseInfo>, onPurchased: (() -> Unit)? = null,) {
        // Only true is ever stored: an empty list, or one without the premium product, leaves any
        // saved value unchanged and skips onPurchased.
        if (purchases.any { it.product == PREMIUM_SKU }) {
            savePremium(true)
            onPurchased?.invoke()
        }
    }

    fun setListener(
        onFetch: ((String, String) -> Unit)? = null,
        onPurchased: (() -> Unit)? = null
    ) {
        billingConnector.setBillingEventListener(object : BillingEventListener {
            override fun onProductsFetched(productDetails: List<ProductInfo>, productDetailsItem: List<ProductDetails>) {
                // onFetch receives the product id and its price string. If the premium product is
                // not among the fetched details, onFetch is not called.
                productDetails.find { it.product == PREMIUM_SKU }?.let { onFetch?.invoke(it.product, it.price) }
            }

            // Owned purchases reported by the connector and new purchases pass through the same
            // check, whatever the productType.
            override fun onPurchasedProductsFetched(productType: ProductType, purchases: List<PurchaseInfo>) =
                checkIfPurchased(purchases, onPurchased)

            override fun onProductsPurchased(purchases: List<PurchaseInfo>) = checkIfPurchased(purchases, onPurchased)

            override fun onPurchaseAcknowledged(purchase: PurchaseInfo) {}

            override fun onPurchaseConsumed(purchase: PurchaseInfo) {}

            // Billing errors are dropped, so callers get no callback when a fetch or purchase
            // fails.
            override fun onBillingError(billingConnector: BillingConnector, response: BillingResponse) {}
        })
    }
}
