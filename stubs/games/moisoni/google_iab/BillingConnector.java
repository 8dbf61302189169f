/* Stand-in for the google_iab billing library, which no registry serves: it answers unpaid unless a test says otherwise. */
package games.moisoni.google_iab;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import games.moisoni.google_iab.enums.ErrorType;
import games.moisoni.google_iab.enums.ProductType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.PurchaseInfo;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingConnector {
    private static final Set<String> ownedProducts = new HashSet<>();
    private static boolean purchasesApproved;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> nonConsumableIds = new ArrayList<>();
    private final List<String> subscriptionIds = new ArrayList<>();
    private boolean acknowledge;
    private boolean ready;
    private BillingEventListener listener;

    /**
     * The context and key are ignored; the real connector verifies purchase signatures with the
     * key.
     */
    public BillingConnector(Context context, String base64Key) {}

    /** For tests only: the products that the user owns already. */
    public static void setOwnedProducts(Collection<String> productIds) {
        ownedProducts.clear();
        ownedProducts.addAll(productIds);
    }

    /** For tests only: whether a purchase or subscription goes through. */
    public static void setPurchasesApproved(boolean approved) {
        purchasesApproved = approved;
    }

    public BillingConnector setNonConsumableIds(List<String> productIds) {
        nonConsumableIds.addAll(productIds);
        return this;
    }

    public BillingConnector setSubscriptionIds(List<String> productIds) {
        subscriptionIds.addAll(productIds);
        return this;
    }

    public BillingConnector autoAcknowledge() {
        acknowledge = true;
        return this;
    }

    /** Nothing consumable is sold through this stand-in. */
    public BillingConnector autoConsume() {
        return this;
    }

    public BillingConnector enableLogging() {
        return this;
    }

    /** Reports, on the main looper, the owned purchases among the ids it was given. */
    public BillingConnector connect() {
        // Ready at once; the real connector waits for the billing service.
        ready = true;
        // onProductsFetched is never called; the real connect reports product details too.
        mainHandler.post(() -> {
            reportOwned(ProductType.INAPP, nonConsumableIds);
            reportOwned(ProductType.SUBS, subscriptionIds);
        });
        return this;
    }

    public boolean isReady() {
        return ready;
    }

    public void setBillingEventListener(BillingEventListener listener) {
        this.listener = listener;
    }

    public void purchase(Activity activity, String productId) {
        // The activity is ignored and no purchase screen opens.
        buy(productId);
    }

    public void subscribe(Activity activity, String productId) {
        buy(productId);
    }

    public void unsubscribe(Activity activity, String productId) {
        // Ownership ends at once with no callback; the real call opens the Play Store's
        // subscription page.
        ownedProducts.remove(productId);
    }

    private void reportOwned(ProductType type, List<String> productIds) {
        if (listener == null || productIds.isEmpty()) return;
        List<PurchaseInfo> purchases = new ArrayList<>();
        for (String productId : productIds) {
            if (ownedProducts.contains(productId)) purchases.add(new PurchaseInfo(productId));
        }
        listener.onPurchasedProductsFetched(type, purchases);
    }

    private void buy(String productId) {
        mainHandler.post(() -> {
            if (listener == null) return;
            if (ownedProducts.contains(productId)) {
                listener.onBillingError(this, new BillingResponse(ErrorType.ITEM_ALREADY_OWNED, productId + " is owned already"));
            } else if (!purchasesApproved) {
                listener.onBillingError(this, new BillingResponse(ErrorType.BILLING_UNAVAILABLE, "no billing service here"));
            } else {
                ownedProducts.add(productId);
                PurchaseInfo purchase = new PurchaseInfo(productId);
                List<PurchaseInfo> purchases = new ArrayList<>();
                purchases.add(purchase);
                listener.onProductsPurchased(purchases);
                if (acknowledge) listener.onPurchaseAcknowledged(purchase);
            }
        });
    }
}
