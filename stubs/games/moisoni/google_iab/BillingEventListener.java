/* Stand-in for the google_iab billing library, which no registry serves: it answers unpaid unless a test says otherwise. */
package games.moisoni.google_iab;

import com.android.billingclient.api.ProductDetails;
import games.moisoni.google_iab.enums.ProductType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;
import java.util.List;

public interface BillingEventListener {
    void onProductsFetched(List<ProductInfo> productDetails, List<ProductDetails> productDetailsItem);

    void onPurchasedProductsFetched(ProductType productType, List<PurchaseInfo> purchases);

    void onProductsPurchased(List<PurchaseInfo> purchases);

    void onPurchaseAcknowledged(PurchaseInfo purchase);

    void onPurchaseConsumed(PurchaseInfo purchase);

    void onBillingError(BillingConnector billingConnector, BillingResponse response);
}
