/*
 * Wraps a subscription ProductDetails and caches the first offer's token and that offer's last
 * pricing phase, which in Play Billing is the recurring price after any trial or intro phases.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.Utils

import com.android.billingclient.api.ProductDetails

class SubscriptionItem(productDetails: ProductDetails) : ProductItem(productDetails) {

    var offerToken: String? = null
    var pricingPhase: ProductDetails.PricingPhase? = null
    init {
        offerToken = subscriptionOfferDetails?.offerToken
        pricingPhase = subscriptionOfferDetails?.pricingPhases?.pricingPhaseList?.last()
    }

    private val subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails?
        get() = productDetails.subscriptionOfferDetails?.first()
}
