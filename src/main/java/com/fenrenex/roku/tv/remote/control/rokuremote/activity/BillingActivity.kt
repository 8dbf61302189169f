/*
 * Shows the premium screen and runs a one-time in-app purchase through BillingConnector. onCreate
 * inflates the layout, starts a pulsing animation on the pay card, wires the buttons, then
 * connects the billing library and attaches a listener. Every purchase-state callback passes a
 * boolean to TinyDB.savePremium, so the latest callback decides the stored value.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.activity

import android.os.Bundle
import android.util.Log
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.ProductDetails
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.TinyDB
import com.fenrenex.roku.tv.remote.control.rokuremote.databinding.ActivityPremiumBinding
import games.moisoni.google_iab.BillingConnector
import games.moisoni.google_iab.BillingEventListener
import games.moisoni.google_iab.enums.ErrorType
import games.moisoni.google_iab.enums.ProductType
import games.moisoni.google_iab.models.BillingResponse
import games.moisoni.google_iab.models.ProductInfo
import games.moisoni.google_iab.models.PurchaseInfo

class BillingActivity : AppCompatActivity() {

    /**
     * Private mutable backing fields, exposed read-only through the LiveData properties below.
     */
    private val _products = MutableLiveData<List<ProductInfo>?>(null)
    protected var products: LiveData<List<ProductInfo>?> = _products
    private val _purchasedProducts = MutableLiveData<List<PurchaseInfo>?>(null)
    protected var purchasedProducts: LiveData<List<PurchaseInfo>?> = _purchasedProducts

    /**
     * Assigned only if the try block in onCreate succeeds; purchase, subscribe or unsubscribe
     * before then, or after it threw, raises UninitializedPropertyAccessException.
     */
    lateinit var billingConnector: BillingConnector

    private lateinit var binding: ActivityPremiumBinding

    companion object {
        const val LICENSE_KEY = "YOUR_LICENSE_KEY"
        /**
         * The only product id; it is registered as non-consumable, so it is bought once, and the
         * pay button buys it.
         */
        const val LIFETIME_PURCHASE = "com.fenrenex.roku.tv.remote.control.premium"

        val nonConsumableIds = listOf(LIFETIME_PURCHASE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Scales the card between 100% and 107.5% around its centre (pivot 0.5 of its own size),
        // 900 ms each way; REVERSE with INFINITE repeat grows it and then shrinks it without end.
        val scale: Animation =
            ScaleAnimation(1f, 1.075f, 1f, 1.075f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scale.fillAfter = true
        scale.duration = 900
        scale.repeatMode = Animation.REVERSE
        scale.repeatCount = Animation.INFINITE
        binding.cardPay.setAnimation(scale)

        binding.btnClose.setOnClickListener {
            finish()
        }
        binding.btnPay.setOnClickListener {
            purchase(BillingActivity.LIFETIME_PURCHASE)
        }



        try {
            // Ids, auto-acknowledge and logging are set before connect(); the listener is attached
            // right after connect() returns.
            billingConnector = BillingConnector(this, LICENSE_KEY)
                .setNonConsumableIds(nonConsumableIds)
                .autoAcknowledge()
                .enableLogging()
                .connect()

            billingConnector.setBillingEventListener(object : BillingEventListener {
                override fun onProductsFetched(
                    skuDetails: List<ProductInfo>,
                    productDetailsItem: List<ProductDetails>,
                ) {
                    // Fetched products are not used
                }

                override fun onPurchasedProductsFetched(
                    skuType: ProductType,
                    purchases: List<PurchaseInfo>,
                ) {
                    // A non-empty list of owned purchases stores true and closes the screen; an
                    // empty list stores false.
                    if (purchases.isNotEmpty()) {
                        _purchasedProducts.postValue(purchases)
                        TinyDB.getInstance(this@BillingActivity).savePremium(this@BillingActivity, true)
                        finish()
                    } else {
                        TinyDB.getInstance(this@BillingActivity).savePremium(this@BillingActivity, false)
                    }
                }

                // A new purchase stores true but, unlike the owned-purchases path, leaves the
                // screen open.
                override fun onProductsPurchased(purchases: List<PurchaseInfo>) {
                    if (purchases.isNotEmpty()) {
                        _purchasedProducts.postValue(purchases)
                        TinyDB.getInstance(this@BillingActivity).savePremium(this@BillingActivity, true)
                    } else {
                        TinyDB.getInstance(this@BillingActivity).savePremium(this@BillingActivity, false)
                    }
                }

                override fun onPurchaseAcknowledged(purchase: PurchaseInfo) {
                    TinyDB.getInstance(this@BillingActivity).savePremium(this@BillingActivity, true)
                }

                override fun onBillingError(
                    billingConnector: BillingConnector,
                    response: BillingResponse,
                ) {
                    // ITEM_ALREADY_OWNED stores true, so a user who already owns the item still
                    // ends up premium; errors other than these two leave the stored value
                    // unchanged.
                    when (response.errorType) {
                        ErrorType.USER_CANCELED -> {
                            TinyDB.getInstance(this@BillingActivity).savePremium(this@BillingActivity, false)
                        }

                        ErrorType.ITEM_ALREADY_OWNED -> {
                            TinyDB.getInstance(this@BillingActivity).savePremium(this@BillingActivity, true)
                        }

                        else -> {
                        }
                    }
                }

                override fun onPurchaseConsumed(purchase: PurchaseInfo) {
                }
            })
        } catch (e: Exception) {
            // A failure while building or connecting is only logged, and billingConnector then
            // stays unassigned.
            Log.e("", e.localizedMessage.orEmpty())
        }

    }

    /**
     * Starts the purchase flow for the given product id on this activity.
     */
    protected fun purchase(sku: String) {
        billingConnector.purchase(this, sku)
    }

    protected fun subscribe(sku: String) {
        billingConnector.subscribe(this, sku)
    }

    protected fun unsubscribe(sku: String) {
        billingConnector.unsubscribe(this, sku)
    }

    private fun checkPurchaseInfo(info: PurchaseInfo) {
    }
}
