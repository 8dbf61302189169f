/*
 * Base for billing products, copying the product id and title from ProductDetails at construction.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.Utils

import com.android.billingclient.api.ProductDetails

abstract class ProductItem constructor(val productDetails: ProductDetails) {
    val sku: String = productDetails.productId
    val title: String = productDetails.title
}
